/*
 * Downloads an advertised app's APK (PkgDownloadInfo.pkUrl) on a background thread into the app's
 * Downloads folder as <pkName>.apk. Progress goes out as a local broadcast
 * "qufenqian.sdk.ad:action_download_broad_cast" carrying the info with its progress under
 * "download_apk_info" (100 when done, the pages and RewardVideoActivity listen for it); a finished
 * APK is handed to the installer through the app's FileProvider unless disAutoInstall is set.
 */
package xtudrpon0.uaayurr8.ccpqklh1.jlvuumy8.upmgkgjdy3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.sdk.core.ads.net.popup.PkgDownloadInfo;

public class ApkDownloadService {

    public static void startDownload(Context context, PkgDownloadInfo info) {
        final Context app = context.getApplicationContext();
        new Thread(() -> download(app, info)).start();
    }

    public static void download(Context context, PkgDownloadInfo info) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.pkName + ".apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.pkUrl).openConnection();
            long total = conn.getContentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                long count = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    count += n;
                    int progress = total > 0 ? (int) (count * 99 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        notifyProgress(context, info, progress);
                    }
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        notifyProgress(context, info, 100);
        if (info.disAutoInstall == 0) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".component.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }

    public static void notifyProgress(Context context, PkgDownloadInfo info, int progress) {
        Intent intent = new Intent("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("download_apk_info", new PkgDownloadInfo(info.pkUrl, info.pkName, info.pgCallback, info.jsonOpt, progress, info.disAutoInstall));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
