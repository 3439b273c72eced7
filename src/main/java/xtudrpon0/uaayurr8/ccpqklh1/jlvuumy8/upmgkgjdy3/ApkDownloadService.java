package xtudrpon0.uaayurr8.ccpqklh1.jlvuumy8.upmgkgjdy3;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.sdk.core.ads.net.popup.PkgDownloadInfo;

/**
 * 安装包下载：在后台线程把 pkUrl 下载到 Download/<包名>.apk，
 * 以本地广播 "qufenqian.sdk.ad:action_download_broad_cast" 发出进度（extra "download_apk_info"，100 为完成）。
 */
public class ApkDownloadService {

    public static void startDownload(Context context, PkgDownloadInfo info) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            File file = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.pkName + ".apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(info.pkUrl).openConnection();
                long total = connection.getContentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 99 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            broadcast(appContext, info, progress);
                        }
                    }
                }
                broadcast(appContext, info, 100);
            } catch (Exception e) {
                Log.w("ApkDownloadService", "download failed: " + info.pkName, e);
                file.delete();
            }
        }).start();
    }

    public static void broadcast(Context context, PkgDownloadInfo info, int progress) {
        PkgDownloadInfo state = new PkgDownloadInfo(info.pkUrl, info.pkName, info.pgCallback, info.jsonOpt, progress, info.disAutoInstall);
        Intent intent = new Intent("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("download_apk_info", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
