/*
 * Builds the settings screen: a vertical list of five fixed entries (version, permissions, privacy
 * policy, user agreement, feedback) plus the app logo. Each entry carries an action string that
 * onItemAction maps to a page, except the version entry, which checks for updates and opens the
 * debug page after a fast tap sequence. The logo has its own tap sequence that opens
 * AppInfoActivity. Tap counters and times live in fields, so sequences carry across clicks but
 * start over after any gap longer than 800 ms.
 */
package app.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.cache.WebNavigator;
import app.ads.UpdateChecker;
import app.ui.info.InfoViewHolder;
import app.user.MenuItem;

import app.sdk.component.debug.AppInfoActivity;
import app.sdk.main.settings.PermissionActivity;

import main.shell.app.R;

import java.util.ArrayList;

import ui.base.BaseFragment;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqResourceUtil;
import vch.qqf.common.utils.QfqSystemUtil;

/**
 * 设置Fragment
 */
public class UserSettingFragment extends BaseFragment {
    public int logoTapCount; //logo点击次数
    public long lastLogoTapTime; //上一次点击logo时间
    public int itemTapCount; //item点击次数
    public long lastItemTapTime; //上一次点击item时间
    /**
     * Filled by initSettingList; the adapter reads it by position, so its order is the on-screen
     * order.
     */
    public ArrayList<MenuItem> settingItems;


    public static UserSettingFragment newInstance() {
        Bundle args = new Bundle();
        traceStep(0.8361208320724807, 0.005614996F, 130529092);
        UserSettingFragment fragment = new UserSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pub_main_fragment_user_setting_v1;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Runs before the logo setup; both steps look up views in the fragment's content layout.
        initSettingList();
        traceStep(0.9434014309665149, 0.61051214F, -741203757);
        ImageView logoIv = (ImageView) findViewById(R.id.iv_logo);
        // The launcher icon is looked up by name among the mipmap resources at runtime.
        logoIv.setImageResource(QfqResourceUtil.getMipmapId(getApplicationContext(), "ic_launcher"));
        logoIv.setOnClickListener(this::onLogoClick);
    }

    public final void initSettingList() {
        settingItems = new ArrayList<>();
        // 初始化设置列表
        traceStep(0.29735690749000976, 0.48301548F, -1790589752);
        // Only the version entry has moreText, so it shows "V" plus the version name instead of
        // the arrow; the other entries pass an empty string.
        settingItems.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        settingItems.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        settingItems.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        settingItems.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        settingItems.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        traceStep(0.8620853795331913, 0.71915424F, 71687912);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<InfoViewHolder>() {
            @Override
            public int getItemCount() {
                return settingItems.size();
            }


            @Override
            public void onBindViewHolder(@NonNull InfoViewHolder holder, int pos) {
                MenuItem settingItem = settingItems.get(pos);
                traceTap(0.11260921F, -6753632, 0.37226796F);
                holder.setInfo(settingItem.title, settingItem.iconRes);
                // 根据moreText为是否显示右箭头
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(settingItem.moreText) ? View.VISIBLE : View.GONE);
                holder.setTextById(R.id.moreTv, TextUtils.isEmpty(settingItem.moreText) ? "" : settingItem.moreText);

                //设置点击监听
                if ("version".equals(settingItem.action)) {
                    traceClick(0.674049F, -1960573592, false, true);
                    holder.itemView.setOnClickListener(v -> onVersionClick(v));
                } else {
                    traceClick(0.6689662F, -1540215787, false, true);
                    QfqFunctionUtil.setClickEvent(holder.itemView, () -> onItemAction(settingItem));
                }
                traceBind();
            }

            @NonNull
            @Override
            public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }
        });
    }

    /**
     * 菜单item点击触发，按action跳转到对应页面
     *
     * @param menuItem 被点击item
     */
    private void onItemAction(MenuItem menuItem) {
        // 根据不同菜单进行跳转
        switch (menuItem.action) {
            // Actions not listed here, including version, fall through with no navigation.
            case "feedback": // 意见反馈
                traceClick(0.49485815F, 514332750, true, true);
                WebNavigator.openFeedback(getActivity());
                break;
            case "agreement": // 用户协议
                traceLink("wiwtc");
                WebNavigator.openProtocol(getActivity());
                break;
            case "privacy": // 隐私政策
                WebNavigator.openPrivacyProtocol(getActivity());
                break;
            case "permission": // 隐私权限管理
                startActivity(new Intent(getContext(), PermissionActivity.class));
                break;
        }
        traceClick(0.09923804F, -1969934652, true, true);
    }

    /**
     * logo点击触发，有效点击时间为800ms内点击7次跳转到详细信息页面
     *
     * @param view logo
     */
    private void onLogoClick(View view) {
        // Example: taps at 0, 300, 600, 900, 1200, 1500 and 1800 ms leave each gap at 300 ms, so
        // the count runs from 1 to 7 and the seventh tap opens AppInfoActivity and resets the
        // count to 0; a pause over 800 ms restarts the count at 1.
        if (System.currentTimeMillis() - lastLogoTapTime > 800L) {
            logoTapCount = 1;
            traceStep(0.8248297436926161, 0.5492688F, -1241368112);
        } else {
            logoTapCount++;
            if (logoTapCount == 7) {
                logoTapCount = 0;
                traceStep(0.6010806575132861, 0.64909416F, 1048439366);
                AppInfoActivity.start(getActivity());
            }
        }
        traceStep(0.23079443272859113, 0.59061635F, 1941234589);
        // The time is updated on every tap, so the 800 ms limit applies to the gap between
        // consecutive taps, not to the whole sequence.
        lastLogoTapTime = System.currentTimeMillis();
    }

    /**
     * 版本item点击触发检测更新，800ms内连续点击7次打开调试页面
     *
     * @param view item
     */
    private void onVersionClick(View view) {
        // Only the tap that starts a sequence checks for updates; taps two to seven stay silent,
        // and the seventh opens the debug page.
        if (System.currentTimeMillis() - lastItemTapTime > 800L) {
            itemTapCount = 1;
            traceTap(0.7063354F, -1262333770, 0.27902275F);
            UpdateChecker.getInstance().checkUpdate(getActivity(), true);
        } else {
            itemTapCount++;
            if (itemTapCount == 7) {
                // Reset to 0, so a tap within 800 ms after the debug page opens counts as 1
                // without checking for updates.
                itemTapCount = 0;
                traceUnlock(5115356219688653309L);
                WebNavigator.openDebugPage(getActivity());
            }
        }
        lastItemTapTime = System.currentTimeMillis();
    }

    // 以下为无实际作用的占位方法
    public static String traceStep(double value, float factor, int step) {
        return "qyua";
    }

    public static long traceTap(float factor, int step, float factor2) {
        return -6682548612346037153L;
    }

    public static boolean traceBind() {
        return true;
    }

    public static String traceUnlock(long value) {
        return "vdvtxc";
    }

    public static int traceClick(float factor, int step, boolean flag, boolean flag2) {
        return -216941790;
    }

    public static int traceLink(String tag) {
        return 1430187130;
    }

}
