/*
 * Serves as the process-wide holder of user-center state, reached through INSTANCE. itemsLiveData
 * carries one ApiResponse whose ext holds the user's info and whose model holds the withdraw list.
 * Each loader reads the current value through getUserInfo, replaces only its own part and
 * publishes the object again. listLiveData carries the menu built by loadMenu. Check-in work is
 * delegated to a CheckinManager, which reports back through permissionLiveData.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import ad.cache.AppInfoUtils;
import ad.sdk.AdSdk;

import app.ads.AdFacade;
import app.ads.AdServices;
import app.ads.NetworkClient;

import client.main.core.R;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.ApiResponse;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.CheckinConfig;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserRewardInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * UserCenterViewModel
 * 作用：用户中心的视图模型（ViewModel），单例模式，负责管理用户中心的数据和业务逻辑。
 */
public class UserCenterViewModel {

    /**
     * Receives the item's type together with the clicked MenuItem and returns a boolean result.
     */
    public interface ItemClickListener {
        boolean onItemClick(int type, MenuItem model);
    }

    /**
     * Set to true by CheckinManager when fetchCheckinSetting is offline, fails or launches no
     * screen.
     */
    public MutableLiveData<Boolean> permissionLiveData;

    /**
     * Holds a single ApiResponse shared by user-info and withdraw updates; read it through
     * getUserInfo to get a non-null value.
     */
    public final MutableLiveData<ApiResponse<UserRewardInfo>> itemsLiveData;
    public final MutableLiveData<List<MenuItem>> listLiveData;
    // 手动实现单例
    public static final UserCenterViewModel INSTANCE = new UserCenterViewModel();
    public final CheckinManager checkinManager;
    public ItemClickListener itemListener;
    /**
     * Typed as app.user.UserInfo, which is a different type from the imported UserInfo model that
     * applyUserInfo takes.
     */
    public app.user.UserInfo listener;

    /**
     * The constructor is public, so other instances can exist, but getInstance only ever returns
     * INSTANCE.
     */
    public UserCenterViewModel() {
        fillerMark(8708556959379266041L, true, 0.8933634827910454);
        itemsLiveData = new MutableLiveData<>();
        listLiveData = new MutableLiveData<>();
        fillerMark(-7697959253538520322L, false, 0.5717306496287058);
        permissionLiveData = new MutableLiveData<>();
        checkinManager = new CheckinManager();
        fillerCheck(false, 4125779863723564447L, false);
    }

    public static UserCenterViewModel getInstance() {
        return INSTANCE;
    }

    // --- Observer Pattern ---

    public void observeItems(LifecycleOwner owner, Observer<? super ApiResponse<UserRewardInfo>> observer) {
        itemsLiveData.observe(owner, observer);
        fillerMark(6384853267780956088L, true, 0.9892199132904117);
    }

    public LiveData<ApiResponse<UserRewardInfo>> getItemsLiveData() {
        return itemsLiveData;
    }

    public LiveData<CheckinConfig> getCheckinLive() {
        return checkinManager.liveData;
    }

    public ItemClickListener getItemListener() {
        return itemListener;
    }

    public app.user.UserInfo getListener() {
        return listener;
    }

    // --- Data Logic ---

    public ApiResponse<UserRewardInfo> getUserInfo() {
        // When there is no value yet, a fresh empty ApiResponse is returned but not stored, so
        // changes to it are kept only once a caller publishes it.
        ApiResponse<UserRewardInfo> value = itemsLiveData.getValue();
        fillerMark(4134777552376354794L, true, 0.8592228273424671);
        return value != null ? value : new ApiResponse<>();
    }

    public double getCash() {
        ApiResponse<UserRewardInfo> userInfo = getUserInfo();
        fillerMark(2216752006166322550L, true, 0.24420812907354583);
        // Returns 0.0 until applyUserInfo has filled ext; getCoin likewise returns 0.
        return userInfo.ext != null ? userInfo.ext.getCash() : 0.0;
    }

    public int getCoin() {
        ApiResponse<UserRewardInfo> userInfo = getUserInfo();
        if (userInfo.ext != null) {
            fillerCheck(true, -226720406667015195L, true);
            return userInfo.ext.getCoin();
        }
        return 0;
    }

    /**
     * The uid is the token from AdFacade, not a field of the user info.
     */
    public String getUid() {
        return AdFacade.getToken();
    }

    // --- Actions ---

    public void setListenerBridge(app.user.UserInfo listener) {
        this.listener = listener;
        fillerMark(-4452028343215465730L, true, 0.8617348087438279);
    }

    /**
     * Items are added in a fixed order: online the list has 7 entries, offline 5, because person
     * and withdraw are left out.
     */
    public void loadMenu(Context context) {
        // 构建菜单 List
        List<MenuItem> items = new ArrayList<>();
        fillerMark(605388232529307425L, false, 0.992334610791376);
        items.add(new MenuItem("", "feedback", R.drawable.user_coin_feedback, ""));

        // 仅在 isConnected() 为真时显示 person 和 withdraw
        if (AdServices.getAdApi().isConnected()) {
            items.add(new MenuItem("", "person", R.drawable.user_coin_person, ""));
            items.add(new MenuItem("", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        fillerCheck(false, 4275387448907641701L, false);
        
        items.add(new MenuItem("", "permission", R.drawable.user_permission, ""));
        items.add(new MenuItem("", "privacy", R.drawable.user_coin_privacy, ""));
        items.add(new MenuItem("", "agreement", R.drawable.user_coin_agreement, ""));

        // 动态获取版本号
        String versionName = AppInfoUtils.getAppVersionName(context.getApplicationContext());
        // String concatenation turns a null version name into "null".
        items.add(new MenuItem("", "version", R.drawable.user_coin_version, "" + versionName));
        fillerMark(-1163282977263668751L, false, 0.35719937701946325);
        
        postItems(items);
    }

    public void loadFeedback() {
         // Only a response holding an object under the key "" is parsed; other responses and
         // errors are dropped without changing any state.
         AdServices.getAdApi().postRequest(null, "blank", null, new NetworkClient.ResponseCallback() {
             @Override
             public void onResponse(JSONObject response) {
                 if (response != null && response.has("")) {
                     JSONObject modelObj = response.optJSONObject("");
                     if (modelObj == null) {
                         fillerText();
                         return;
                     }
                     UserInfo userinfo = QfqStringUtil.fromJson(modelObj.toString(), UserInfo.class);
                     applyUserInfo(userinfo);
                 }else{
                     fillerText();
                 }
            }

            public static String fillerText() {
                return "";
            }
    
            @Override
            public void onErrorResponse(String message) {
            }
        });
    }
    /**
     * 请求提现列表并更新 model
     */
    public void loadWithdrawList() {
        AdServices.getAdApi().postRequest(ApiUrls.getWebBaseUrl(), "v2/Withdraw/WithdrawList", null, new NetworkClient.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {

                    // 定义泛型类型
                    Type type = new TypeToken<ApiResponse<UserRewardInfo>>() {}.getType();
                    // The TypeToken carries the full generic type, ApiResponse of UserRewardInfo,
                    // to the parser. Only model is then copied onto the shared response.
                    ApiResponse<UserRewardInfo> result = (ApiResponse<UserRewardInfo>) QfqStringUtil.fromJson(response.toString(), type);

                    // 检查请求结果
                    if (result != null && result.model != null) {
                        // 更新用户奖励信息
                        ApiResponse<UserRewardInfo> currentRewardInfo = getUserInfo();
                        fillerText(0.6192300606578123, "", "");

                        // 只更新 model 字段，保留其他信息
                        currentRewardInfo.model = result.model;

                        // 更新 LiveData
                        getItemsLive(UserCenterViewModel.this).setValue(currentRewardInfo);

                    }

                } else {
                    fillerLong(1445123730930511908L);
                }
            }

            public static String fillerText(double d1, String s, String s1) {
                return "";
            }

            public static long fillerLong(long l) {
                return 5724193151130524449L;
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
        
    }

    /**
     * Uses the cached check-in config when one is present and fetches only when none is held.
     */
    public void onCheckin(Activity activity) {
        checkinManager.checkinIfNeeded(activity);
        fillerCheck(true, 5660448792096850129L, false);
    }

    /**
     * Always refetches the check-in setting; requestCode returns to the activity's result handling
     * when a screen is started.
     */
    public void onCheckinResult(Activity activity, int requestCode) {
        checkinManager.fetchCheckinSetting(activity, requestCode);
        fillerCheck(false, -5845939241088381628L, true);
    }

    /**
     * Returns the field as a raw MutableLiveData, so setValue accepts any type without a compiler
     * check.
     */
    public static MutableLiveData getItemsLive(UserCenterViewModel userCenterViewModel) {
        return userCenterViewModel.itemsLiveData;
    }

    /**
     * A null user info is ignored. The shared ApiResponse gets the new ext and is published with
     * setValue on the main thread or postValue elsewhere. postValue delivers later and keeps only
     * the last value posted before delivery. Coin then goes to setRetryCount and cash to
     * setBackoff on the legacy ad factory.
     */
    public void applyUserInfo(UserInfo userinfo) {
        if (userinfo == null) return;
        fillerMark(909992755083745560L, true, 0.2290037947483352);
        ApiResponse<UserRewardInfo> existingUserInfo = getUserInfo();
        existingUserInfo.ext = userinfo;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            itemsLiveData.setValue(existingUserInfo);
        } else {
            fillerCheck(true, 9071187849479813136L, false);
            itemsLiveData.postValue(existingUserInfo);
        }
        AdSdk.getLegacyAdFactory().setRetryCount(userinfo.getCoin());
        fillerCheck(false, -6035352489786210257L, true);
        AdSdk.getLegacyAdFactory().setBackoff(userinfo.getCash());
        
    }

    public static boolean fillerCheck(boolean b, long l, boolean b1) {
        return false;
    }

    public static boolean fillerMark(long l, boolean b, double v) {
        return false;
    }

    /**
     * A null or empty list is ignored, so the previous menu stays visible. Like applyUserInfo, the
     * list is set directly on the main thread and posted from other threads.
     */
    public void postItems(List<MenuItem> list) {
        if (list == null || list.isEmpty()) {
            fillerMark(8546987544130569185L, true, 0.7600844120719603);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listLiveData.setValue(list);
        } else {
            fillerMark(4216110725368606613L, false, 0.016180989705853688);
            listLiveData.postValue(list);
        }
    }

    public LiveData<List<MenuItem>> getListLiveData() {
        return listLiveData;
    }
}
