/*
 * Shows one ongoing, non-dismissable notification whose custom layout displays the SDK's display
 * name and the launcher icon, and opens MainActivity when tapped. It also checks whether
 * notifications are enabled for the app. On API 26+ that check goes through the notification
 * service, and on older versions through AppOps. Both checks use reflection and report false on
 * any failure. The shared instance keeps the last builder used, and notificationId and channelId
 * tie each show call to the same notification slot and channel.
 */
package app.notification;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.gm.u3d.ui.main.MainActivity;

import com.blankj.utilcode.util.StringUtils;
import com.gzwch.xlxxl.vivo.R;

import com.client.app.manager.LoginManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 常驻通知栏单例类，用于管理常驻通知
 */
public class ResidentNotification {
    public static final ResidentNotification instance = new ResidentNotification();//单例
    public NotificationCompat.Builder compatBuilder;
    public Notification.Builder builder;
    public String channelId;//通知栏频道
    /**
     * The same id is passed to every notify call, so repeated show calls replace this one
     * notification instead of stacking new ones.
     */
    public int notificationId = 65536;//通知id

    public ResidentNotification() {
        // Derived from the id, so with the default 65536 the channel is "channel_id_65536".
        channelId = "channel_id_" + notificationId;
    }

    public static ResidentNotification getInstance() {
        return instance;
    }

    /**
     * 通过反射调用系统通知服务判断通知是否开启，8.0及以上使用
     */
    public final boolean isNotificationEnabled(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public API, so it is looked up reflectively and made accessible.
            // If it is missing, the catch below returns false.
            Method getService = mNotificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(mNotificationManager);
            Method areNotificationsEnabledForPackage = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            // Any failure in this chain returns false, including a missing method, a denied
            // invocation or a result that cannot be unboxed to boolean.
            return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 4.4之前不可用
     * 4.4/19
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final boolean isNotificationEnabledByAppOps(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());//通过反射获取AppOpsManager类对象
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);//获取checkOpNoThrow方法
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");//获取字段
            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);//获取OP_POST_NOTIFICATION变量值
            // Only MODE_ALLOWED counts as enabled. Every other mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);//调用checkOpNoThrow方法传入对应参数以判断是否启用通知权限
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a reflective step threw, after its stack trace is printed.
        return false;//以上都没有获取到，默认为false
    }

    /**
     * 判断通知权限是否开启
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean isEnabled(Context context) {
        // Chooses the service-based check from API 26 and the AppOps check below it.
        return Build.VERSION.SDK_INT >= 26 ? isNotificationEnabled(context) : isNotificationEnabledByAppOps(context);
    }

    public void show(Context context) {
        //点击通知的PendingIntent，Intent用于限定点击后的Activity跳转情况
        Intent intentClick = new Intent(context, MainActivity.class);
        // The extra and the request code both carry 9999, so the launched activity can tell it was
        // opened from this notification.
        intentClick.putExtra("notification", "9999");
        final int requestCode = 9999;
        PendingIntent buttonPendingIntent = null;
        //Android 12（API 31）及以上需要指定FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there. Older versions use FLAG_UPDATE_CURRENT instead.
            buttonPendingIntent = PendingIntent.getActivity(context, requestCode, intentClick, PendingIntent.FLAG_IMMUTABLE);
        } else {
            buttonPendingIntent = PendingIntent.getActivity(context, requestCode, intentClick, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotice = null;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_resident_notice);
        //设置RemoteViews中控件属性
        remoteViews.setTextViewText(R.id.tv_name, LoginManager.getInstance().getConfig().getDisplayName());
        remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_launcher);
        try {
            // From API 26 a notification needs a channel, so that branch builds with the platform
            // builder and registers the channel. Older versions use the compat builder, which sets
            // priority and vibration on the notification itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, channelId)
                        .setAutoCancel(false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(buttonPendingIntent)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setCustomContentView(remoteViews)
                        .setVisibility(Notification.VISIBILITY_PUBLIC);
                mNotice = builder.build();
                // The channel is created before notify below, so the channel id that the built
                // notification refers to exists when it is posted. IMPORTANCE_LOW keeps the
                // channel quiet.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, StringUtils.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                //震动设置
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//设置锁屏可见
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                compatBuilder = new NotificationCompat.Builder(context, channelId)
                        .setAutoCancel(false)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(buttonPendingIntent)
                        .setOngoing(true)//设置为常驻通知，即用户点击清除时不会清除该通知
                        .setPriority(5)//优先级，值越大，通知越靠前
                        .setOnlyAlertOnce(true)//仅提醒一次
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)//设置可见状态
                        .setCustomContentView(remoteViews)
                        .setVibrate(new long[]{0});
                mNotice = compatBuilder.build();
            }
            // Posted under the fixed notificationId, so it replaces any earlier notification from
            // this class.
            notificationManager.notify(notificationId, mNotice);
        } catch (Exception e) {
            // Failures are only printed, so nothing is shown and the caller is not told.
            e.printStackTrace();
        }
    }
}
