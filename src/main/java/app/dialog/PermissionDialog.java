/*
 * Shows a non-cancelable alert that explains why storage permission is needed, on a title-less
 * transparent window. The STATE_DIALOG parameter selects which button pair appears, and each
 * button is handled by a listener class that reaches back through the static accessors. When the
 * permission request answers with the code 9527 used by RequestPermissionListener, the screen
 * finishes.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import java.util.Map;

public class PermissionDialog extends FakeBase{

    private AlertDialog dialog;

    public PermissionDialog(Activity ctx, Map config) {
        super(ctx, config);
    }

    /**
     * Static accessors let the package listener classes reach the private dialog and the settings
     * launcher.
     */
    public static AlertDialog getDialog(PermissionDialog permissionDialog) {
        return permissionDialog.dialog;
    }

    public static void openSettings(PermissionDialog permissionDialog) {
        permissionDialog.openAppSettings();
    }

    @Override
    public void setupWindow() {
        // Window features must be requested before content is added, so these steps run before the
        // dialog is built.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 与权限申请时使用的请求码一致
        if (requestCode == 9527) {
            finish();
        }
    }

    private void showPermissionDialog() {
        // The Material dialog theme exists only from SDK 21 on, so older devices use the device
        // default dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT < 21 ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("权限提示").setMessage("我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。");
        // With no parameters or STATE_DIALOG other than "true", the buttons open settings or
        // dismiss; with "true" they ask for the permission in place or cancel through
        // NeverAskListener.
        if (null == params || !"true".equals(params.get("STATE_DIALOG"))) {
            builder.setPositiveButton("去设置", new ConfirmDialogListener(this))
                    .setNegativeButton("取消", new DismissListener(this));
            dialog = builder.create();
        } else {
            builder.setPositiveButton("权限申请", new RequestPermissionListener(this))
                    .setNegativeButton("取消", new NeverAskListener(this));
            dialog = builder.create();
        }
        // Blocking back-press and outside touches means only the two buttons can close the dialog
        // and finish the screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (dialog != null) {
            // The cancel listener is cleared before dismissing so no cancel callback runs during
            // this teardown.
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
