/*
 * Downloads an APK from the URL passed in the start intent, shows its progress in one
 * notification, and opens the package installer when it finishes. onStartCommand builds the
 * notification and starts DownloadTask, whose background step runs downloadApk. downloadApk calls
 * hasEnoughSpace, which picks the storage directory and creates the empty target through
 * prepareDownloadFile, then streams the body into apkFile and refreshes the notification.
 * onPostExecute turns the result code (1 success, -1 too little space, -2 any other failure) into
 * final notification text, launches the installer on success and stops the service. The
 * notification, manager and apkFile fields are shared by the main thread and the background
 * thread.
 */
package com.sdk.core.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import ad.cache.BitmapUtil;
import ad.cache.StorageUtil;

import com.sdk.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class UpdateService extends Service {

    public String appName = null;
    public String appUrl = null;
    /**
     * Set only by prepareDownloadFile, so it stays null until hasEnoughSpace has found enough
     * room.
     */
    public File downloadDir = null;    // 下载目录
    public File apkFile = null;    // 下载后文件名

    /**
     * Kept as fields so the download loop and onPostExecute can keep updating the same
     * notification after onStartCommand returns.
     */
    public NotificationManager notificationManager = null;
    public Notification notification = null;
    public Intent launchIntent = null;

    public PendingIntent pendingIntent = null;


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The app name is used both in the notification text and as the downloaded file's
            // name.
            appName = getResources().getString(R.string.app_name);
            appUrl = intent.getStringExtra("appurl");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //创建通知
            int iconRes = BitmapUtil.getMipmapId(this.getApplicationContext(),"ic_launcher");
            Bitmap iconBitmap = BitmapUtil.loadBitmap(getApplication(), "ic_launcher");
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            remoteViews.setImageViewBitmap(R.id.imageIv,iconBitmap);
            NotificationCompat.Builder builder = createNotificationBuilder(this, notificationManager)
                    .setSmallIcon(iconRes)
                    .setLargeIcon(iconBitmap)
                    .setContent(new RemoteViews(getPackageName(), R.layout.qfq_download_notification))
                    .setOnlyAlertOnce(true);
            notification = builder.build();
            notification.icon = iconRes;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();
            launchIntent=new Intent();
            launchIntent.setClassName(this,"vip.qufenqian.crayfish.application.MyApplication");
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed
            // there; older versions use FLAG_ONE_SHOT.
            pendingIntent = PendingIntent.getActivity(
                    UpdateService.this,
                    0,
                    launchIntent,
                    Build.VERSION.SDK_INT>=31?PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_ONE_SHOT);
            notification.contentIntent = pendingIntent;
            notification.contentIntent.cancel();
            notification.contentView = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");//设置文本
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");   //设置速度
            // Every later notify call also uses id 0, so each one replaces this entry instead of
            // adding a new notification.
            notificationManager.notify(0, notification);
            builder.build();
            // doInBackground runs on a worker thread and onPostExecute runs back on the main
            // thread, so the service thread is not blocked during the download.
            new DownloadTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the process is killed, the system restarts the service and passes the same intent
        // again, and onStartCommand then starts a fresh download.
        return Service.START_REDELIVER_INTENT;
    }

    public class DownloadTask extends AsyncTask<Void, Void, Integer> {
        @Override
        public Integer doInBackground(Void... params) {
            int result = downloadApk(appUrl);
            return result;
        }

        @Override
        public void onPostExecute( Integer downloadApkResult) {
            super.onPostExecute(downloadApkResult);
            if (downloadApkResult == 1) {
                Log.d("update", "下载成功");
                //修改文件权限
                apkFile.setReadable(true, false);
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                //判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match a FileProvider registered for this package, and the
                    // file must lie under one of its configured paths; otherwise getUriForFile
                    // throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(
                            UpdateService.this.getApplicationContext(),
                            UpdateService.this.getApplicationContext().getPackageName() + ".component.fileprovider",
                            apkFile);
                    // 给目标文件临时授权
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                //添加标志（必须加）
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //设置文件的MIME类型
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                // The notification gets the same install intent, so tapping it after it is
                // dismissed or cancelled opens the installer again.
                pendingIntent = PendingIntent.getActivity(UpdateService.this,
                        0, i,  Build.VERSION.SDK_INT>=31?PendingIntent.FLAG_IMMUTABLE:PendingIntent.FLAG_ONE_SHOT);
                notification.contentIntent = pendingIntent;

                notification.contentView.setTextViewText(
                        R.id.download_notice_speed_tv,
                        "下载完成");
                notification.tickerText = appName + "下载完成";   //在通知栏显示的提示信息
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                startActivity(i);
                UpdateService.this.stopSelf();  //关闭服务
            } else if (downloadApkResult == -1) {
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足" );
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                UpdateService.this.stopSelf();
            } else if (downloadApkResult == -2) {
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                UpdateService.this.stopSelf();
            }

        }

    }



    /**
     * 下载更新文件
     */
    public final int downloadApk(String url) {
        // Starts as -2, so a non-200 response, an exception or a short body all report failure
        // unless the checks below succeed.
        int result = -2;
        HttpURLConnection conn = null;
        FileOutputStream outStream = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() == 200) {
                // getContentLength returns -1 when the length is unknown or too large for an int;
                // the checks below treat a non-positive size separately.
                long totalSize = conn.getContentLength();
                if (!hasEnoughSpace(totalSize)) {
                    return -1;
                }
                // 保存文件
                is = conn.getInputStream();
                if (is != null) {
                    // apkFile is assigned only inside hasEnoughSpace, so this must come after that
                    // check; append false truncates any earlier content.
                    outStream = new FileOutputStream(apkFile, false);
                    byte[] buf = new byte[4096];
                    int ch = -1;
                    long count = 0;
                    ch = is.read(buf);
                    int notification_size = 0;
                    while (ch != -1) {
                        outStream.write(buf, 0, ch);
                        count += ch;
                        // The first chunk always updates the notification, and after that an
                        // update happens only when the percent reaches the next multiple of 5. For
                        // example, with totalSize 1,000,000, count 50,000 gives 5 ≥ 1×5, so it
                        // updates and the counter becomes 2, and the next update waits for 10%.
                        // With an unknown length of -1 the percent is negative, so only the first
                        // chunk updates.
                        if (notification_size == 0 ||
                                (int) (100 * count / totalSize) >= notification_size * 5) {
                            // notification_size用于避免反复刷新，每增长5%进行一次刷新
                            notification_size++;
                            notification.contentView.setTextViewText(
                                    R.id.download_notice_speed_tv,formatProgress(count,totalSize));
                            notificationManager.notify(0, notification);
                        }
                        ch = is.read(buf);
                    }
                    outStream.flush();
                    // With a known length, success needs exactly that many bytes; with an unknown
                    // length, any non-empty body counts as success.
                    result = (totalSize > 0 ? count == totalSize : count > 0) ? 1 : -2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each resource is released in this order, and a close failure is only printed, so it
            // never changes the returned result.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 判断存储是否够用
     *
     * @param totalSize 待下载文件总大小
     * @return
     */
    public final boolean hasEnoughSpace(long totalSize) {
        //额外再加1M，避免剩余空间空限错误
        long allowSpace = totalSize + 1024 * 1024;
        //首先判断外部存储
        if (StorageUtil.isExternalStorageMounted()) {
            long externalSize = StorageUtil.getExternalAvailableBytes(getApplicationContext());
            // The comparison is strict and includes the extra megabyte: a 20 MB file needs more
            // than 21 MB free. With an unknown length of -1, a little under 1 MB free is enough.
            if (externalSize > allowSpace) {
                prepareDownloadFile(true);
                return true;
            }
            // When external storage is mounted but too small, internal storage is tried next
            // before giving up.
            long internalSize = StorageUtil.getInternalAvailableBytes();
            if (internalSize > allowSpace) {
                prepareDownloadFile(false);
                return true;
            }
        } else {
            //只判断内部存储
            long sdcard = StorageUtil.getInternalAvailableBytes();
            if (sdcard > allowSpace) {
                prepareDownloadFile(false);
                return true;
            }
        }
        // Returns false without choosing a directory, so apkFile keeps its previous value, which
        // may be null.
        return false;
    }

    /**
     * Picks the download directory and leaves an empty file named after the app in it, replacing
     * any file left from an earlier run.
     */
    public final void prepareDownloadFile(boolean isExternal) {
        if (isExternal) {
            downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");
        }else{
            //内部存储文件存储
            downloadDir = getFilesDir();
        }
        // The file name comes from appName, so repeated downloads of the same app reuse and
        // overwrite this path.
        apkFile = new File(downloadDir.getPath(), appName + ".apk");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        // Both branches end with a newly created empty file; a creation failure is only printed,
        // and the FileOutputStream later would then try to create the file itself.
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, current 1,572,864 and total 10,485,760 give "1.5MB/10.0MB (15.0%)".
     */
    public static String formatProgress(long current, long total) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(formatSize(current)).append("/").append(formatSize(total)).append(" ").append(formatPercent(current,total));

        return stringBuffer.toString();
    }

    /**
     * Rounds to one decimal in binary units: 1536 gives 1536/1024 = 1.5, so "1.5KB"; 512 gives
     * "512.0B".
     */
    public static String formatSize(long size) {
        //0~1024
        if (size >= 0 && size < 1024) {
            return Math.round(size * 10) / 10.0 + "B";
        }
        float floatSize = size;
        if (floatSize >= 1024 && floatSize < 1024 * 1024) {
            return Math.round(floatSize / 1024 * 10) / 10.0 + "KB";
        } else if (floatSize >= 1024 * 1024 && floatSize < 1024 * 1024 * 1024) {
            return Math.round(floatSize / (1024 * 1024) * 10) / 10.0 + "MB";
        }
        // Negative sizes, such as an unknown length of -1, and sizes of 1 GB or more fall through
        // to an empty string.
        return "";
    }

    public static String formatPercent(long current, long total) {
        String percent = "0.0";
        // A zero total skips the division and shows "(0.0%)". DecimalFormat follows the default
        // locale, so the decimal separator may be a comma.
        if (total != 0) {
            percent = new DecimalFormat("0.0").format(((double) current / total) * 100);
        }
        return "(" + percent + "%)";
    }

    /**
     * Returns a builder tied to a channel whose id is the package name; that channel is registered
     * here on Android O and later.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager manager){
        String packageName = context.getPackageName();
        CharSequence applicationName = context.getString(R.string.app_name);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The importance is high, but lights, vibration and sound are all turned off, so
            // repeated progress updates stay silent, and the lockscreen shows nothing.
            NotificationChannel notificationChannel = new NotificationChannel(packageName, applicationName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            // Without a manager the channel is never registered, and on O and later a notification
            // posted to an unregistered channel is not shown.
            if (manager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(packageName, applicationName);
                manager.createNotificationChannelGroup(group);
                notificationChannel.setGroup(group.getId());
                manager.createNotificationChannel(notificationChannel);
            }
        }
        // The channel id given to the builder has to equal the one created above for the
        // notification to go to that channel.
        return new NotificationCompat.Builder(context, packageName)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setSound(null);
    }
}
