/*
 * Checks whether a given package has recent usage events and sends a numeric status back through
 * ActivityHost.reportError for the caller's callback. checkUsageAccess first needs the usage stats
 * service and usage access. Without usage access it shows a dialog that leads to the system usage
 * access settings instead of answering. The status sent is -1 when the service is missing, 0 when
 * the dialog is closed, 1 when the package appears in the time window and 2 when it does not. A
 * found or not-found result is also reported through ReportBuilder with the actionId and taskId
 * read from info.opt.
 */
package app.device;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.callback.ActivityHost;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.core.ads.net.popup.PkgCallbackInfo;
import app.sdk.ad.data.bean.ReportBuilder;

public class UsageAccessHelper {

  /**
   * 判断某个app是否正在运行
   */
  public static void checkUsageAccess(PkgCallbackInfo info, ActivityHost activityHost) {
    UsageStatsManager usageStatsManager = (UsageStatsManager)activityHost.getActivity2().getSystemService(Context.USAGE_STATS_SERVICE);
    if (usageStatsManager == null) {
      activityHost.reportError(info.callback, -1);
      return;
    }
    // Request code 17 makes the dialog's confirm button open the settings screen for a result; the
    // check itself is not run again here.
    if (!isUsageAccessGranted(activityHost.getActivity2())) {
      showUsageAccessDialog(info, activityHost, 17);
      return;
    }
    long ts = System.currentTimeMillis();
    // info.timestamp is taken as seconds, so a value of 60 queries the events of the last 60,000
    // ms up to now.
    UsageEvents usageEvent = usageStatsManager.queryEvents(ts - info.timestamp * 1000, ts);
    int status = 2; // 目标app未运行
    if (usageEvent != null) {
      UsageEvents.Event event = new UsageEvents.Event();
      // One event from the target package in the window is enough, so the loop stops at the first
      // match.
      while (usageEvent.hasNextEvent()) {
        usageEvent.getNextEvent(event);
        if (event.getPackageName().equals(info.pkgName)) {
          status = 1; // 目标app正在运行
          break;
        }
      }
    }
    try {
      if (status > 0) {
        // info.opt must be JSON text; if parsing fails, the report is skipped but the status is
        // still sent below.
        JSONObject object = new JSONObject(info.opt);
        String actionId = object.optString("actionId");
        String taskId = object.optString("taskId");
        ReportBuilder.create().actionId(actionId).taskId(taskId).className("QFQ2019")
                .methodName("checkIsAppRunning")
                .paramValue(info.pkgName)
                .returnValue(status == 1 ? "1" : "2").report();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    activityHost.reportError(info.callback, status);
  }

  /**
   * 判断应用是否拥有使用权限
   */
  public static boolean isUsageAccessGranted(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      // 通过getApplicationInfo()方法获得当前应用的包名信息：
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      // 检测改包名是否添加入了AppOpsManager.OP_GET_USAGE_STATS列表当中，并且检查授权
      int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
              applicationInfo.uid, applicationInfo.packageName);
      // Only MODE_ALLOWED counts as granted; the default mode and every other mode return false.
      if (mode == AppOpsManager.MODE_ALLOWED) {
        return true;
      } else {
        return false;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return true;
  }

  public static void showUsageAccessDialog(PkgCallbackInfo info, ActivityHost activityHost, int requestCode) {
    Activity activity = activityHost.getActivity2();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(AdSdkInitializer.getInstance().getAppName() + "需要获取您的运行状态\n" +
            "点击确认后，找到" + AdSdkInitializer.getInstance().getAppName() + "-允许查看使用情况");

    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Only code 17 launches the screen for a result, through the fragment when the host has
        // one so that the result reaches it; other codes just open the settings.
        if (requestCode == 17) {
          if (activityHost.getFragment() != null) {
            activityHost.getFragment().startActivityForResult(intent, requestCode);
          } else {
            activityHost.getActivity2().startActivityForResult(intent, requestCode);
          }
        } else {
          activityHost.getActivity2().startActivity(intent);
        }
      }
    });

    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Closing the dialog reports status 0, so the callback still gets an answer.
        activityHost.reportError(info.callback, 0);
      }
    });
    builder.show();
  }
}
