/*
 * The mine tab, the settings and the other screens of the app do their jobs when the app opens
 * them: the mine tab's menu and coins, the settings list, the update offered and downloaded, the
 * teenager password set and asked for, the resident notification, the cache scan, the float
 * window and the notch height.
 */
package mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ads.core.AdManager;
import app.ads.UpdateChecker;
import app.cache.scan.AdShowCallback;
import app.cache.scan.AppCacheItem;
import app.floatwindow.FloatWindowManager;
import app.module.MineModule;
import app.notch.NotchScreenHelper;
import app.notification.ResidentNotification;
import app.sdk.main.settings.PermissionActivity;
import app.shared.youth.ui.teenager.TeenagerModeEntryActivity;
import app.shared.youth.ui.teenager.TeenagerModeToggleActivity;
import app.user.BaseUserCenterFragment;
import app.user.UserCenterViewModel;
import cn.gm.u3d.ui.main.MainActivity;
import launch.Driver;
import sybenix.mntsoyd2.jjmiryi7.aax4.usersetting.UserSettingActivity;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class MineAndSettingsTest {

    static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void mineTabShowsItsMenuAndTheUsersCoins() throws Exception {
        Fragment fragment = new MineModule().createFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        new Driver().settle();
        assertEquals("usercenter_feed", ((BaseUserCenterFragment) fragment).feedAdCode);
        RecyclerView menu = fragment.getView().findViewById(com.gzwch.xlxxl.vivo.R.id.recyclerView);
        assertTrue(menu.getAdapter().getItemCount() >= 5);
        UserInfo user = new UserInfo();
        user.setCoin(1200);
        UserCenterViewModel.getInstance().applyUserInfo(user);
        new Driver().settle();
        assertEquals("1200", ((TextView) fragment.getView().findViewById(com.gzwch.xlxxl.vivo.R.id.totalBeanTv)).getText().toString());
    }

    @Test
    public void settingsScreenOpensThePermissionPage() throws Exception {
        Driver driver = new Driver();
        host().startActivity(new Intent(driver.app, UserSettingActivity.class));
        driver.settle();
        RecyclerView list = driver.top().findViewById(com.gzwch.xlxxl.vivo.R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).performClick();
        driver.settle();
        boolean opened = false;
        for (int i = 0; i < driver.stack.size(); i++) opened |= driver.stack.get(i).get() instanceof PermissionActivity;
        assertTrue(opened);
    }

    @Test
    public void updateIsOfferedAndDownloaded() throws Exception {
        Driver driver = new Driver();
        Activity activity = host();
        UpdateChecker.getInstance().checkUpdate(activity, true);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) driver.waitSeconds(0.1);
        assertNotNull(ShadowDialog.getLatestDialog());
        driver.tap("立即升级");
        for (int i = 0; i < 50 && driver.services.isEmpty(); i++) driver.waitSeconds(0.1);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            driver.waitSeconds(0.1);
            install = shadowOf(driver.app).peekNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void teenagerPasswordIsSetAndThenAskedFor() throws Exception {
        Driver driver = new Driver();
        host().startActivity(new Intent(driver.app, TeenagerModeEntryActivity.class));
        driver.settle();
        driver.tap("tv_enter_teenagers_mode");
        driver.type("code_edit_text", "1234");
        driver.tap("tv_next");
        driver.type("code_edit_text", "1234");
        driver.tap("tv_next");
        assertEquals("1234", MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD"));

        Activity toggle = Robolectric.buildActivity(TeenagerModeToggleActivity.class,
                new Intent().putExtra("status", 1)).setup().get();
        ((TextView) toggle.findViewById(com.gzwch.xlxxl.vivo.R.id.code_edit_text)).setText("1234");
        toggle.findViewById(com.gzwch.xlxxl.vivo.R.id.tv_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(toggle).getResultCode());
    }

    @Test
    public void residentNotificationTapsBackIntoMainActivity() throws Exception {
        Context context = host();
        ResidentNotification.getInstance().show(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(65536);
        assertNotNull(notification);
        PendingIntent tap = notification.contentIntent;
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cacheScanListsTheJunkFilesOfInstalledApps() throws Exception {
        Driver driver = new Driver();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.game";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(driver.app.getPackageManager()).installPackage(app);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "junk.tmp"))) {
            out.write(new byte[2048]);
        }
        List<AppCacheItem> items = new ArrayList<>();
        long[] total = {-1};
        AdManager.getInstance().showSplash(driver.app, new AdShowCallback() {
            public void onItem(AppCacheItem item) {
                if (!items.contains(item)) items.add(item);
            }

            public void onProgress(int percent, String path, long size) {
            }

            public void onTotal(long size) {
                total[0] = size;
            }
        });
        for (int i = 0; i < 100 && total[0] < 0; i++) driver.waitSeconds(0.1);
        assertEquals(2048, total[0]);
        assertEquals("com.example.game", items.get(0).packageName);
    }

    @Test
    public void floatWindowStaysHiddenWhenSetInvisible() throws Exception {
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.addFloatView(host());
        manager.setVisible(false);
        assertEquals(View.GONE, manager.floatView.getVisibility());
        manager.setVisible(true);
        assertEquals(View.VISIBLE, manager.floatView.getVisibility());
    }

    @Test
    public void notchHelperGivesTheStatusBarHeight() {
        Activity activity = host();
        assertTrue(NotchScreenHelper.getInstance().getStatusBarHeight(activity.getWindow()) > 0);
    }
}
