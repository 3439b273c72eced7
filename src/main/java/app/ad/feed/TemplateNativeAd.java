/*
 * Adapts an AdMaterial into a self-rendered native feed ad. The constructor copies title,
 * description, action text, icon, source and images from the ad info into the mediation base class
 * and picks an image mode from the template id. registerViewForInteraction then reports the
 * impression and routes clicks on the container to both the material and the mediation callbacks.
 * The Context argument is unused, and isReadyStatus always reports ready.
 */
package app.ad.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

import adsdk.material.AdMaterial;
import app.device.LogUtil;

public class TemplateNativeAd extends GMCustomNativeAd {

    public static final String TAG = "TMediationSDK_Sample_" + TemplateNativeAd.class.getSimpleName();

    public AdMaterial adData;

    public TemplateNativeAd(AdMaterial adData,Context activity){
        this.adData = adData;

        setTitle(adData.getAdInfo().getTitle());
        setDescription(adData.getAdInfo().getDescription());

        setActionText(adData.getAdInfo().getActionText());

        setIconUrl(adData.getAdInfo().getIconUrl());
        setSource(adData.getAdInfo().getSource());

        String templateId = adData.getAdInfo().getTemplateId();
        LogUtil.logInfo(TAG, "SamplePddCustomerFeed templateId: " + templateId);

        // Template ids map to modes: 2.9.1 gives 3 with the first image, 2.9.2 gives 2 with the
        // first image, and 3.9.1 gives 4 with the whole list. Any other id keeps -1 and sets no
        // image. templateId must be non-null, since equals is called on it.
        int mode = -1;
        if (templateId.equals("2.9.1")) {
            //LARGE
            LogUtil.logInfo(TAG, "SamplePddCustomerFeed Mode: LARGE");
            mode = 3;
            setImageUrl((String) adData.getAdInfo().getImageList().get(0));
        }
        else if (templateId.equals("2.9.2")) {
            //SMALL
            LogUtil.logInfo(TAG, "SamplePddCustomerFeed Mode: SMALL");
            mode = 2;
            setImageUrl((String) adData.getAdInfo().getImageList().get(0));
        }
        else if (templateId.equals("3.9.1")) {
            //GROUP
            LogUtil.logInfo(TAG, "SamplePddCustomerFeed Mode: GROUP");
            mode = 4;
            setImageList(adData.getAdInfo().getImageList());
        }
        setAdImageMode(mode);
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickableViews, List<View> creativeViews, GMViewBinder binder) {
        super.registerViewForInteraction(viewGroup, clickableViews, creativeViews, binder);

        LogUtil.logInfo(TAG, "registerViewForInteraction: ");

        // The listener sits on the whole viewGroup, so a tap anywhere inside counts as a click. It
        // is reported to the material with 0,0 coordinates, then handled by the material, then
        // forwarded to the host.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adData.reportClick(0,0);
                adData.handleClick();
                callNativeAdClick();
            }
        });
        // The impression is reported as soon as views are registered, right after the super call
        // binds them.
        adData.reportShow();
        callNativeAdShow();
    }



    @Override
    public boolean hasDislike() {
        // This ad offers no dislike option, whereas the express variant returns true.
        return false;
    }


}
