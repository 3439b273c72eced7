/*
 * Wraps an already-created FeedsBaseADView as a template feed ad for the mediation SDK. render
 * sizes and shows the view and then reports success, getExpressView hands that same view to the
 * host, and onDestroy releases it. The constructor's Context argument is ignored.
 */
package app.ad.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.xunmeng.amiibo.feedsAD.template.view.FeedsBaseADView;

import app.device.LogUtil;
import app.device.ScreenUtils;

public class ExpressNativeAd extends GMCustomNativeAd {
    public static final String TAG = "TMediationSDK_Sample_" + ExpressNativeAd.class.getSimpleName();

    public FeedsBaseADView expressView;

    public ExpressNativeAd(FeedsBaseADView expressView,Context activity) {
        this.expressView = expressView;
    }

    @Override
    public void render() {
        LogUtil.logInfo(TAG, "render: SamplePddCustomerExpressFeed");
        // Width is the screen width minus 76dp, and height is 80% of that. For example, a 1080px
        // screen at density 3 gives 1080-228=852 wide and 681 high, with the int cast truncating
        // 681.6.
        int w = ScreenUtils.getScreenWidth(expressView.getContext()) - ScreenUtils.dpToPx(expressView.getContext(), 76f);
        int h = (int) (w * 0.8);
        try {
            //设置期望视图尺寸大小
            expressView.setVisibility(View.VISIBLE);
            expressView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            //开启模板渲染
            expressView.b();
        } catch (Exception e){
            // Both the exception path and the normal path report success with a 0x0 size, so the
            // host always gets a render-success callback.
            callNativeRenderSuccess(0, 0);
            return;
        }
        callNativeRenderSuccess(0, 0);
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public View getExpressView() {
        return expressView;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressView != null) {
            expressView.a();
            // Clearing the field makes getExpressView return null after destroy, and the null
            // check turns a second onDestroy into a no-op.
            expressView = null;
        }
    }
}
