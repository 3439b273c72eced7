/*
 * Adds a coin balance header to the base user-center screen. On view creation it wires the money
 * panel, the withdraw button and the coin icon, asks UserCenterViewModel for data and observes its
 * response to fill the balance texts. Later refreshes run when the page becomes visible and on
 * every resume except the first. Whether the ad API is connected decides which parts of the header
 * show.
 */
package app.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ad.cache.WebNavigator;

import client.mobile.shell.R;
import app.sdk.component.debug.AppInfoActivity;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.ApiResponse;

import java.util.ArrayList;

import app.ads.AdServices;

@SensorsDataFragmentTitle(title = "amv2")
public class UserCenterFragment extends BaseUserCenterFragment {

    /**
     * Tap counter for the coin icon, using the same 800 ms window as the version row.
     */
    public long lastClickTime;
    public long clickCount;
    /**
     * The first onResume follows view creation, where loadBalance has already refreshed.
     */
    public boolean isFirstResume = true;

    /**
     * The arguments carry the ad codes and gap times that the base onCreateView(Bundle) reads.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public UserCenterFragment() {

    }

    private void onMoneyInfoClick(View v) {
        WebNavigator.openCashout(getActivity());
    }

    private void onWithdrawClick(View v) {
        WebNavigator.openCashout(getActivity());
    }

    // Fifteen quick taps on the coin icon open the app info page
    private void onCoinClick(View v) {
        // A tap more than 800 ms after the last one restarts the count at 1; the fifteenth quick
        // tap in a row opens the page and resets the count to 0.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            clickCount = 1;
        } else {
            clickCount++;
            if (clickCount == 15) {
                clickCount = 0;
                AppInfoActivity.start(getContext());
            }
        }
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }


    @Override
    public void initViews() {
        // With a connected ad API the money, welfare and task sections show and the app icon and
        // name are hidden; without it, the reverse.
        boolean isConnected = AdServices.getAdApi().isConnected();
        findViewById(R.id.moneyInfoPnl).setVisibility(isConnected ? View.VISIBLE : View.GONE);
        findViewById(R.id.welfareTitleTv).setVisibility(isConnected ? View.VISIBLE : View.GONE);
        findViewById(R.id.taskPnl).setVisibility(isConnected ? View.VISIBLE : View.GONE);
        findViewById(R.id.iconIv).setVisibility(isConnected ? View.GONE : View.VISIBLE);
        findViewById(R.id.appNameTv).setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // super fills the ad fields; rootView is already inflated, so the lookups below work.
        super.onCreateView(savedInstanceState);
        findViewById(R.id.moneyInfoPnl).setOnClickListener(v -> onMoneyInfoClick(v));
        findViewById(R.id.withdrawBtn).setOnClickListener(v -> onWithdrawClick(v));
        loadBalance();
        findViewById(R.id.coin_iv).setOnClickListener(v -> onCoinClick(v));
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        if (isVisibleToUser) {
            refreshBalance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) {
            refreshBalance();
        }
        isFirstResume = false;
    }

    /**
     * Each load has an overridable switch; by default only the feedback load runs.
     */
    public void refreshBalance() {
        if (shouldLoadFeedback())
            UserCenterViewModel.getInstance().loadFeedback();
        if (shouldRefreshOnVisible())
            UserCenterViewModel.getInstance().loadWithdrawList();
    }

    public boolean shouldLoadFeedback() {
        return true;
    }

    public boolean shouldRefreshOnVisible() {
        return false;
    }

    @Override
    public ArrayList<MenuItem> getCachedTabs() {
        // null makes the base fragment take its rows from the view model's LiveData.
        return null;
    }

    /**
     * Loads once, then observes results with this fragment as owner, so the results of later
     * refreshes also reach updateBalance.
     */
    public final void loadBalance() {
        refreshBalance();

        UserCenterViewModel.getInstance()
                .observeItems(this, response -> updateBalance(response));
    }

    private void updateBalance(ApiResponse apiResponse) {
        try {
            if (apiResponse != null && apiResponse.ext != null) {
                ((TextView) findViewById(R.id.totalBeanTv)).setText("" + apiResponse.ext.getCoin());
                ((TextView) findViewById(R.id.moneyTv)).setText("约" + apiResponse.ext.getCash() + "元");
                ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + apiResponse.ext.getToday());
                // The count sits between a four-character prefix and a two-character suffix. For a
                // count of 35 the string has 8 characters and the span covers indices 4 to 6,
                // which are the digits. The spanned text replaces the plain count set just above.
                String originStr = "今日获得" + apiResponse.ext.getToday() + "金币";
                SpannableStringBuilder ssb = new SpannableStringBuilder(originStr);
                // Highlight the amount between the fixed prefix and suffix
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")),
                        4,
                        originStr.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.dailyBeanTv)).setText(ssb);
            }
        } catch (Exception e) {
            // Any failure is printed and the header keeps its previous text.
            e.printStackTrace();
        }
    }

}
