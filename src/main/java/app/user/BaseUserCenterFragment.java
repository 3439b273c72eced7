/*
 * Builds a user-center screen: a RecyclerView menu list, a feed ad slot, an interstitial dialog ad
 * and up to two task entries sent by the server. onCreateView inflates the layout, reads the ad
 * codes and gap times, fills the list, lets the subclass set up its views, then starts the feed ad
 * and the task request. The order matters because each later step reads rootView and the ad
 * fields. Feed and dialog ads share one Handler, which turns each back on after its gap time, and
 * each visibility change retries showFeedAd. Subclasses supply the layout, the views, an optional
 * cached menu and handlers for custom actions.
 */
package app.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import ad.cache.WebNavigator;
import app.ads.UpdateChecker;
import app.ui.info.InfoViewHolder;

import client.mobile.shell.R;
import app.sdk.main.settings.AboutActivity;
import app.sdk.main.settings.PermissionActivity;
import host.feature.ads.facade.AdFacade;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.AppActionSetting;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.TaskItem;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.AdSdk;
import ad.sdk.FeedAd;
import app.ads.AdServices;
import app.ads.NetworkClient;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.base.QfqBaseFragment;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class BaseUserCenterFragment extends QfqBaseFragment {

    /**
     * Tap counter and time of the last tap on the "version" row; a tap more than 800 ms after the
     * last one restarts the count.
     */
    public long versionClickCount = 0;
    public long lastVersionClickTime = 0;
    /**
     * Rows the adapter reads on every bind and count; the list is swapped as a whole and then
     * announced with notifyDataSetChanged.
     */
    public List<MenuItem> items = new ArrayList<>();
    public View rootView;
    /**
     * Ad slot codes passed to AdFacade; they come from saved state, from the arguments or from
     * built-in defaults.
     */
    public String feedAdCode, interactionAdCode;
    /**
     * Gaps are in milliseconds once onCreateView(Bundle) has run; dialogAdGapTime stays -1 when
     * the arguments leave it out, and then the dialog ad never comes back.
     */
    public int feedAdGapTime = 0, dialogAdGapTime = 0;

    /**
     * Gates that are cleared while an ad is shown or pending and set again by runnables posted
     * after the gap.
     */
    public boolean feedAdShowable = true, dialogAdShowable = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it
     * carries the delayed re-enable posts that onDestroy drops.
     */
    public Handler handler = new Handler();
    public RecyclerView.Adapter<InfoViewHolder> adapter;

    /**
     * Looks up views in the inflated layout; returns null until onCreateView has set rootView, and
     * showFeedAd checks for that.
     */
    public View findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated first, because every later step finds views through
        // rootView, a subclass override of onCreateView(Bundle) included. The ad fields are filled
        // before showFeedAd reads them, and the adapter exists before initViews runs.
        rootView = inflater.inflate(getContentLayoutId(), container, false);
        onCreateView(savedInstanceState);
        setupRecyclerView();
        initViews();
        showFeedAd();
        loadOtherTabs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending re-enable posts so they don't run after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible the feed ad is retried; the showable flags decide
            // whether anything loads.
            showFeedAd();
        }
    }

    /**
     * Restored state already holds milliseconds, so it is used as is. Arguments hold seconds with
     * a floor of 60: a feedAdGapTime of 30 gives 60 * 1000 = 60000 ms, and 90 gives 90000 ms.
     * Without arguments both gaps are one minute and built-in codes are used.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            feedAdCode = savedInstanceState.getString("feedAdCode");
            interactionAdCode = savedInstanceState.getString("interationAdCode");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                feedAdGapTime = Math.max(arguments.getInt("feedAdGapTime"), 60) * 1000;
                // -1 marks a missing dialog gap; it is kept as -1 so that scheduleDialogAd later
                // returns at once.
                dialogAdGapTime = arguments.getInt("dialogAdGapTime", -1);
                feedAdCode = arguments.getString("feedAdCode");
                interactionAdCode = arguments.getString("interationAdCode");
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdShowable = false;
                }
            } else {
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The stored values are the converted milliseconds, which is how the restore branch reads
        // them back.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Hook that runs last in each bind, so an override can change anything the default binding
     * set; it does nothing here.
     */
    public void bindExtraItem(InfoViewHolder infoViewHolder, MenuItem menuItem) {
    }

    public abstract int getContentLayoutId();

    public abstract void initViews();

    /**
     * Receives any menu action the built-in switch does not know; it does nothing unless
     * overridden.
     */
    public void handleCustomAction(String str) {
    }

    /**
     * A null list from the LiveData is ignored and the current rows stay.
     */
    private void postItems(List<MenuItem> list) {
        if (list == null) {
            return;
        }
        items = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter closes over the view model instance and always reads the current items field, so
     * swapping that field and notifying refreshes the list.
     */
    public final void setupRecyclerView() {
        UserCenterViewModel instance = UserCenterViewModel.getInstance();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new RecyclerView.Adapter<InfoViewHolder>() {

            private void onTabClicked(UserCenterViewModel userCenterViewModel, int position, MenuItem item, View v) {
                UserCenterViewModel.ItemClickListener listener = userCenterViewModel.getItemListener();
                // A view model listener that returns true takes the click, and the built-in
                // actions are skipped.
                if (listener == null || !listener.onItemClick(position, item)) {
                    switch (item.action) {
                        case "version":
                            // Seven quick taps on the version item open the debug page
                            if (System.currentTimeMillis() - lastVersionClickTime > 800) {
                                versionClickCount = 1;
                                UpdateChecker.getInstance().checkUpdate(getActivity(), true);
                            } else {
                                versionClickCount++;
                                if (versionClickCount == 7) {
                                    versionClickCount = 0;
                                    WebNavigator.openDebugPage(getActivity());
                                }
                            }
                            lastVersionClickTime = System.currentTimeMillis();
                            break;
                        case "privacy":
                            WebNavigator.openPrivacyPolicy(getActivity());
                            break;
                        case "permission":
                            startActivity(new Intent(getContext(), PermissionActivity.class));
                            break;
                        case "settings":
                            startActivity(new Intent(getContext(), AboutActivity.class));
                            break;
                        case "feedback":
                            WebNavigator.openFeedback(getActivity());
                            break;
                        case "beanDetail":
                        // Both rows open the same cash-out list.
                        case "withdraw":
                            WebNavigator.openCashoutList(getActivity());
                            break;
                        case "agreement":
                            WebNavigator.openProtocol(getActivity());
                            break;
                        case "person":
                            WebNavigator.openProfileBind(getActivity());
                            break;
                        default:
                            // Unknown actions, including any a subclass adds to its rows, go to
                            // the overridable hook.
                            handleCustomAction(item.action);
                            break;
                    }
                }
            }

            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                final MenuItem item = items.get(position);
                holder.setInfo(item.title, item.iconRes);
                // The arrow icon shows only when there is no extra text; when there is text, the
                // text takes its place.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.moreText) ? View.VISIBLE : View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(item.moreText) ? "" : item.moreText);
                // The listener keeps the position and item from bind time; a rebind after
                // notifyDataSetChanged refreshes both.
                holder.itemView.setOnClickListener(v -> onTabClicked(instance, position, item, v));
                BaseUserCenterFragment.this.bindExtraItem(holder, item);
            }

            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // This local list shadows the field, hence this.items below. A non-empty cached list is
        // used at once and the LiveData is never observed. Otherwise rows come from the view
        // model's LiveData, and the observer is tied to the view lifecycle so it stops when the
        // view is destroyed.
        ArrayList<MenuItem> items = getCachedTabs();
        if (items == null || items.isEmpty()) {
            instance.loadMenu(getContext());
            instance.getListLiveData().observe(getViewLifecycleOwner(), list -> postItems(list));
        } else {
            this.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    public abstract ArrayList<MenuItem> getCachedTabs();

    /**
     * Runs on creation and on each visibility. It returns early when there is no layout, no ad
     * container or no connected ad API, and any exception is printed and swallowed.
     */
    public final void showFeedAd() {
        try {
            if (!isAdded() || rootView == null || findViewById(R.id.advertIv) == null || !AdServices.getAdApi().isConnected()) {
                return;
            }
            if (feedAdShowable) {
                final FrameLayout advertIv = (FrameLayout) findViewById(R.id.advertIv);
                advertIv.setVisibility(View.VISIBLE);
                AdFacade.loadFeedAd(getActivity(), advertIv, feedAdCode, null);
                // After a feed ad request the slot stays locked for feedAdGapTime, so with 60000
                // ms a visibility change within a minute won't reload it.
                hideFeedAdTemporarily();
            }
            if (visible && dialogAdShowable) {
                // Cleared before the request so that a second visibility event during loading
                // starts no second ad; the listener turns it back on after an error or a dismiss.
                dialogAdShowable = false;
                AdFacade.loadInteractionAd(getActivity(), 2, interactionAdCode, true, new FeedAd.FeedAdListener() {
                    @Override
                    public void onError(int i, String str) {
                        scheduleDialogAd();
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onDismiss() {
                        scheduleDialogAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the dialog ad back on after dialogAdGapTime; a negative gap, meaning none was
     * supplied, leaves it off.
     */
    public final void scheduleDialogAd() {
        int i = this.dialogAdGapTime;
        if (i < 0) {
            return;
        }
        dialogAdShowable = false;
        handler.postDelayed(() -> enableDialogAd(), (long) i);
    }

    private void enableDialogAd() {
        dialogAdShowable = true;
    }

    private void enableFeedAd() {
        feedAdShowable = true;
    }

    /**
     * Locks the feed slot and posts the unlock; repeated calls each post their own unlock.
     */
    public final void hideFeedAdTemporarily() {
        feedAdShowable = false;
        handler.postDelayed(() -> enableFeedAd(), (long) feedAdGapTime);
    }

    /**
     * Asks for extra task entries only when the ad API is connected, posting the "usercenter" flag
     * to the v1/OtherTabs path of the web base URL. Errors are ignored and the panel keeps its
     * current content.
     */
    public final void loadOtherTabs() {
        if (!AdServices.getAdApi().isConnected()) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSdk.getLegacyAdFactory().postRequest(ApiUrls.getWebBaseUrl(), "v1/OtherTabs", jSONObject, new NetworkClient.ResponseCallback() {

            // Without an action setting the click does nothing and is not reported. Action 4
            // starts a notice with the setting's URL and name, 6 opens the URL as a web page
            // titled with the task title, and 7 sends stats for the URL; any other action is only
            // reported.
            private void handleTabClick(TaskItem taskItem, int action, View v) {
                if (taskItem.actionSetting == null) {
                    return;
                }
                switch (action) {
                    case 4:
                        FragmentActivity activity = BaseUserCenterFragment.this.getActivity();
                        AppActionSetting actionSetting = taskItem.actionSetting;
                        app.ads.AdFacade.downloadApp(activity, actionSetting.url, actionSetting.name, "", "{}");
                        break;
                    case 6:
                        WebNavigator.openWebPage(getActivity(), taskItem.actionSetting.url, taskItem.title);
                        break;
                    case 7:
                        app.ads.AdFacade.openPageByType(1, taskItem.actionSetting.url, null, getActivity());
                        break;
                }
                // Every handled click is reported under "usercenter_" plus the task id.
                reportEvent("usercenter_" + taskItem.id, "");
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                JSONObject optJSONObject = null;
                try {
                    if (jSONObject != null) {
                        // Expects model.tabs.usercenter; if model is absent the chained call
                        // throws, and the catch below swallows it.
                        optJSONObject = jSONObject.optJSONObject("model").optJSONObject("tabs");
                    }
                    if (optJSONObject != null && optJSONObject.has("usercenter")) {
                        // Gson parses the list into TaskItem objects through a TypeToken; a null
                        // or empty list leaves the panel as it was.
                        ArrayList arrayList = (ArrayList) QfqStringUtil.fromJson(optJSONObject.opt("usercenter").toString(), new TypeToken<ArrayList<TaskItem>>() {}.getType());
                        if (arrayList != null && !arrayList.isEmpty()) {
                            final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.taskPnl);
                            // The panel is cleared only when a non-empty list is ready to replace
                            // it.
                            linearLayout.removeAllViews();
                            // At most two task entries are shown
                            for (final TaskItem taskItem : (ArrayList<TaskItem>) arrayList) {
                                // return, not break, ends the whole callback once two entries are
                                // in.
                                if (linearLayout.getChildCount() >= 2) {
                                    return;
                                }
                                // Copied into a local so the click lambda below can capture it.
                                int action = taskItem.action;
                                // Download tasks whose app is already installed are skipped
                                if (action != 4 || taskItem.actionSetting == null || !app.ads.AdFacade.isPackageInstalled(getActivity(), taskItem.actionSetting.packageName, "{}")) {
                                    // Any task that is not a download, a download without
                                    // settings, or a download whose package is not installed gets
                                    // a row; only action 4 changes the button label.
                                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                    ((TextView) inflate.findViewById(R.id.titleTv)).setText(taskItem.title);
                                    ((TextView) inflate.findViewById(R.id.descTv)).setText(taskItem.desc);
                                    ((TextView) inflate.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                                    // The image is not loaded if the activity is already
                                    // destroyed.
                                    ImageLoadUtils.loadImage(getActivity(), taskItem.icon, (ImageView) inflate.findViewById(R.id.imageIv));
                                    inflate.setOnClickListener(v -> handleTabClick(taskItem, action, v));
                                    linearLayout.addView(inflate);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String errMsg) {
            }
        });
    }

    /**
     * Sends a statistics event and ignores the reply, success or error alike; an empty id sends
     * nothing.
     */
    public final void reportEvent(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("statisticid", str);
            jSONObject.put("eventName", str2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdSdk.getLegacyAdFactory().postRequest(ApiUrls.getWebBaseUrl(), "home/Recommend2Summary0602", jSONObject, new NetworkClient.ResponseCallback() {

            @Override
            public void onResponse(JSONObject jSONObject) {
            }

            @Override
            public void onErrorResponse(String str) {
            }
        });
    }
}
