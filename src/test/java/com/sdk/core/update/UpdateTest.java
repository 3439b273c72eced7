package com.sdk.core.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.Gravity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import ad.cache.ToastUtil;
import backend.NewcomerEndpoints;
import launch.Driver;

/** Update: the settings' version row offers the server's newer version; upgrading downloads the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /** What the backend stand-in serves as the new version's APK. */
    private static final String APK_BODY = "APK of version 9.9.9";

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Driver.pastNewcomerScreens();
        Driver driver = new Driver().launch();
        driver.agreeToMainScreen();
        driver.js("DRQFQ.switchTab(\"QFQ_SETTING\")");

        driver.tap("当前版本");
        assertNotNull(driver.find("立即升级"));
        // The device has no external storage and room for the download on the internal one.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        // A short message shown before is centered; the download's notice stands at the bottom.
        ToastUtil.showShort(driver.app, "已是最新版本");
        driver.tap("立即升级");
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
        driver.waitSeconds(2);

        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        Intent install = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("content://com.gzwch.xlxxl.vivo.component.fileprovider/files/App.apk", apk.toString());
        // The installer reads the file through the app's FileProvider.
        try (Cursor cursor = driver.app.getContentResolver().query(apk, null, null, null, null)) {
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            assertEquals(APK_BODY.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            File file = new File(driver.app.getFilesDir(), name);
            assertEquals(APK_BODY, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }
}
