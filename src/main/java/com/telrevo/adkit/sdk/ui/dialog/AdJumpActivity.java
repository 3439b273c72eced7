/*
 * Requests a feed ad built from four intent parameters and closes itself as soon as that ad is
 * dismissed, clicked or fails, or at once when no ad can be created. No layout is set, and the ad
 * is shown with a null container. On first start the parameters come from the intent. After
 * recreation they come from the saved bundle, which onSaveInstanceState fills with the same keys,
 * so a recreated instance requests with identical values.
 */
package com.telrevo.adkit.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.sdk.AdSdk;
import ad.sdk.FeedAd;

import com.telrevo.adkit.R;
import app.sdk.ad.data.bean.AdRequest;

/**
 * jump 广告
 */
public class AdJumpActivity extends Activity {
    public int adInteractionType;
    public String adCode;
    public String actionId, taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        scaleValue(0.12875289F, 0.9580668790577825, 2120969051);

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // The interaction type defaults to 1 when the extra is absent. The string extras may
            // be null and are passed to the builder as they are.
            adInteractionType = intent.getIntExtra("type", 1);
            getRequestFlag(true, 0.40017182F);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            // Bundle.getInt returns 0 for a missing key, unlike the default of 1 used on first
            // start.
            adInteractionType = savedInstanceState.getInt("type");
            scaleValue(0.32080686F, 0.7362739095156765, -415878188);
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }

        // request ad
        scaleValue(0.33843082F, 0.45710803100501796, 567074215);
        // Runs on every onCreate, including after recreation, so a configuration change issues a
        // new ad request.
        requestAd();
    }

    public final void requestAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        getRequestFlag(true, 0.22901869F);
        AdRequest request = builder
                .adCode(adCode)
                .interactionType(adInteractionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        scaleValue(0.4430557F, 0.19080721275880552, -1954535553);

        FeedAd feedAd = AdSdk.getAdFactory().createFeedAd(request,this);
        //no ad
        if (feedAd == null) {
            scaleValue(0.6250694F, 0.6996166982424347, -120802400);
            // With no ad there is nothing to wait for, so the activity closes at once.
            finish();
            return;
        }
        logStep("odopkjw");
        feedAd.show(null, new FeedAd.FeedAdListener() {
            // Nothing happens on show; the activity stays open until one of the three callbacks
            // below finishes it.
            @Override
            public void onAdShow() {

            }

            @Override
            public void onDismiss() {
                finish();
                getDismissFlag();
            }

            @Override
            public void onAdClicked() {
                finish();
                getClickToken(false, "kgoxheaim");
            }

            @Override
            public void onError(int errorCode, String message) {
                finish();
                getDismissFlag();
            }
        });
        logStep("iaalsdugd");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in the restore branch of onCreate, or a recreated
        // instance requests with defaults.
        outState.putInt("type", adInteractionType);
        outState.putString("code", adCode);
        scaleValue(0.56983864F, 0.046859643733705214, 250930862);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }

    public static boolean logStep(String stepInfo) {
        return false;
    }

public static boolean scaleValue(float valA, double valB, int valC) {
    return false;
}
public static int getRequestFlag(boolean valE, float valF) {
    return -506655621;
}
private static boolean getDismissFlag() {
    return false;
}
private static long getClickToken(boolean valG, String valH) {
    return -2500824031739422455L;
}
}
