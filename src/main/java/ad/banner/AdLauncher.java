/*
 * Starts PopupAdActivity from the given activity, putting the ad code under "ad_code" and
 * is_transparent true into the extras bundle.
 */
package ad.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ad.sdk.Downloader;
import app.reward.sdk.core.activity.PopupAdActivity;

public class AdLauncher implements Downloader {
    @Override
    public void download(Activity activity, String adCode, boolean b) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("ad_code", adCode);
        bundle.putBoolean("is_transparent", true);
        intent.putExtras(bundle);
        intent.setClass(activity, PopupAdActivity.class);
        activity.startActivity(intent);
    }
}
