/*
 * Decides which check-in screen to open for an activity, based on a CheckinConfig from the
 * "Home/GetCheckinSetting" endpoint. The newcomer reward screen takes priority when the config's
 * first status is 1 and more than 600000 ms have passed since the last launch; otherwise the
 * check-in screen opens while check-ins remain. The last config is held in liveData, which
 * checkinIfNeeded reuses and fetchCheckinSetting always refreshes, and both paths share
 * lastCheckinTime as a cooldown. fetchCheckinSetting also records feed-caching flags in MMKV and
 * posts true to UserCenterViewModel's permissionLiveData when no launch was recorded.
 */
package app.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import ad.cache.AdCacheUtil;
import ad.cache.HttpRequest;

import app.ads.AdServices;
import app.ads.NetworkClient;

import com.landerex.newcomer.ui.CheckInActivity;
import com.velnelin.app.activity.NewcomerRewardActivity;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.CheckinConfig;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * CheckinManager
 * 作用：签到/新人奖励 管理类
 */
public class CheckinManager {
    
    /**
     * Epoch-millisecond time of the last reward-screen launch; because it starts at 0, the first
     * check always passes the cooldown.
     */
    public long lastCheckinTime;
    /**
     * Optional override for the reward screen; null selects NewcomerRewardActivity.
     */
    public Class<? extends Activity> activityClass;
    /**
     * Last fetched config, which UserCenterViewModel exposes through getCheckinLive.
     */
    public MutableLiveData<CheckinConfig> liveData;

    public CheckinManager() {
        fillerStamp("", -1656368901, "");
        liveData = new MutableLiveData<>();
    }

    public static long fillerStamp(String s, int i, String s1) {
        return -8158457390454593707L;
    }

    /**
     * Preloads the "np_feed" feed ad before a reward screen opens.
     */
    public final void preloadFeed(Activity activity) {
        AdCacheUtil.loadFeed(activity, "np_feed");
        fillerStamp("", 1748021437, "qlern");
    }

    public final void handleCheckin(Activity activity, CheckinConfig checkinConfig) {
        // For example, a launch 300000 ms ago fails the cooldown, so even with first status 1
        // control falls through to the check-in branch below.
        if (checkinConfig.getFirstStatus() == 1 && System.currentTimeMillis() - lastCheckinTime > 600000) {
            preloadFeed(activity);
            Intent intent = new Intent(activity, activityClass == null ? NewcomerRewardActivity.class : activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            lastCheckinTime = System.currentTimeMillis();
        } else {
            fillerStamp("", 850220035, "");
            if (checkinConfig.isCheckinIsOpen() && checkinConfig.getCheckinRemain() > 0) {
                CheckInActivity.launchCheckIn(activity, false);
            }
        }
    }

    public void checkinIfNeeded(Activity activity) {
        if (AdServices.getAdApi().isConnected()) {
            if (liveData.getValue() != null) {
                fillerStamp("morm", 245695885, "");
                handleCheckin(activity, liveData.getValue());
            } else {
                // Only reached when no config is cached; a null response is ignored, and once a
                // config is stored later calls skip the request.
                HttpRequest.get(ApiUrls.getV2ApiBaseUrl(), "Home/GetCheckinSetting").send(new HttpRequest.ResponseHandler<CheckinConfig>(CheckinConfig.class) {
                    public void onSuccess(CheckinConfig data) {
                        if (data != null) {
                            fillerPair(1647297058145658087L, -8131520467553546754L, true);
                            // LiveData.setValue must run on the main thread.
                            liveData.setValue(data);
                            handleCheckin(activity, data);
                        }
                    }
                });
            }
        }
    }

    public static void fillerPair(long l, long l1, boolean b) {

    }

    /**
     * Unlike checkinIfNeeded, this always fetches and opens screens with startActivityForResult,
     * so the caller gets requestCode back.
     */
    public void fetchCheckinSetting(Activity activity, int requestCode) {
        // Offline mode and a failed request both post true to permissionLiveData, the same signal
        // sent at the end when nothing launched.
        if (!AdServices.getAdApi().isConnected()) {
            UserCenterViewModel.getInstance().permissionLiveData.setValue(true);
            return;
        }
        fillerStamp("", -198355791, "");
        AdServices.getAdApi().postRequest(ApiUrls.getV2ApiBaseUrl(), "Home/GetCheckinSetting", null, new NetworkClient.ResponseCallback() {
            @Override
            public void onErrorResponse(String message) {
                Log.e("QfqHomeSetting", "error:" + message);
                UserCenterViewModel.getInstance().permissionLiveData.setValue(true);
                fillerText(0.6093214F, -2786440396838817144L);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONObject model;
                // Only status 0 counts as success; any other status or a null response leaves
                // model null and ends with the permission signal.
                if (response != null && response.optInt("status", -1) == 0) {
                    model = response.optJSONObject("model");
                } else {
                    model = null;
                }
                Log.i("QfqHomeSetting", response != null ? response.toString() : "error null data");
                boolean isLaunch = false;
                if (model != null) {
                    fillerCheck("", 0.26618332F, -287439918, -474690878);
                    CheckinConfig config = QfqStringUtil.fromJson(model.toString(), CheckinConfig.class);
                    if (config != null) {
                        liveData.setValue(config);
                        // A finishing or null activity still has liveData updated, but no screen
                        // is opened for it.
                        if (activity != null && !activity.isFinishing()) {
                            fillerCheck("", 0.9872765F, -1587745369, 1335185672);
                            if (config.getFirstStatus() == 1) {
                                // decodeBool defaults to true, so the flag is written only when it
                                // was stored as false.
                                if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                    MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                }
                                fillerFloat();
                                preloadFeed(activity);
                                // 600s 冷却
                                if (System.currentTimeMillis() - CheckinManager.this.lastCheckinTime > 600000) {
                                    // Within the cooldown the feed is still preloaded but no
                                    // reward screen opens, and isLaunch stays false.
                                    Intent intent = new Intent(activity, CheckinManager.this.activityClass == null ? NewcomerRewardActivity.class : CheckinManager.this.activityClass);
                                    fillerText(0.7696025F, -7571734524685851190L);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivityForResult(intent, requestCode);
                                    isLaunch = true;
                                    lastCheckinTime = System.currentTimeMillis();
                                    fillerFloat();
                                }
                            }else{
                                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                            }
                            
                            fillerCheck("", 0.22503173F, 1318524573, -1705866336);
                            // The check-in screen opens only if the reward screen did not, but
                            // need_cache_checkin_feed is set to true whenever check-ins are open
                            // and remain.
                            if (config.isCheckinIsOpen() && config.getCheckinRemain() > 0) {
                                if (!isLaunch) {
                                    CheckInActivity.launchCheckIn(activity, false);
                                    isLaunch = true;
                                }
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                            } else {
                                fillerText(0.122955024F, -4915320509020008003L);
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                            }

                            if (config.isAutoEjectWindow() 
                                && config.isCheckinIsOpen() 
                                && config.getCheckinCountdown() == 0 
                                && config.getCheckinRemain() > 0 
                                && !isLaunch) {
                                    fillerCheck("", 0.68732435F, 2123398322, -1641383150);
                                    Intent intent = new Intent(activity, CheckInActivity.class);
                                    intent.putExtra("isLatestData", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivityForResult(intent, requestCode);
                            }
                        }
                    }
                }
                fillerText(0.59847206F, -5013018085610616527L);
                // isLaunch is false on every failure path above, so the permission signal is
                // always posted in those cases.
                if (!isLaunch) {
                    UserCenterViewModel.getInstance().permissionLiveData.setValue(true);
                }
            }

            public static float fillerFloat() {
                return 0.78998995F;
            }

            public static boolean fillerCheck(String s, float f, int i, int i1) {
                return true;
            }

            public static String fillerText(float f, long l) {
                return "";
            }
        });
        fillerStamp("", 1433479343, "");
    }
}
