/*
 * Starts the vivo union SDK through SdkBridge only after the user confirms the privacy terms,
 * using the app id read from the manifest meta-data key VIVO_UNION_APPID. The SDK-init-success
 * hook does nothing.
 */
package channel.vivo.union.initializer;

import android.text.TextUtils;
import android.util.Log;

import app.push.control.ConnectionState;
import app.push.control.SdkBridge;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.utils.QfqSystemUtil;

public class VivoUnionInitializer extends QfqBaseInitializer<Void> {
    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {

    }

    @Override
    public void onPrivacyConfirm() {
        String vivoAppId = QfqSystemUtil.getMetaData(mContext, "VIVO_UNION_APPID");
        computeScale(674596227, 0.9558671f, 0.15919911449530633);
        // A missing or empty app id only logs a message and leaves the SDK uninitialized.
        if (TextUtils.isEmpty(vivoAppId)) {
            Log.d("ndhgjlltme6", "initSdk failure, empty appId");
            return;
        }else {
            try {
                computeRatio(true, 2439700681583283645L, "spsqekqdh", -6196482690134795184L);
                ConnectionState config = new ConnectionState();
                config.setVisible(true);
                // The config passed in has its visible flag set, and the third argument is always
                // false.
                SdkBridge.init(mContext, vivoAppId, false, config);
                Log.d("ndhgjlltme6", "initSdk:" + vivoAppId);
            } catch (Exception e) {
                Log.e("ndhgjlltme6", "initSdk failure", e);
                return;
            }

        }
        computeRatio(true, -8342919968333540970L, "axfsnkev", 5190218921313777821L);
    }

    public static double computeRatio(boolean isValid, long seed, String tag, long seed2) {
        return 0.48159914009725724;
    }

    public static double computeScale(int value, float ratio, double weight) {
        return 0.43115352607500446;
    }
}
