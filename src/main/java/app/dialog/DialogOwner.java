/*
 * Page 1000 of the openjump host: a dialog whose buttons open the app's settings page or cancel;
 * the link's "message" is its text. The host closes with the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

public class DialogOwner extends FakeBase {

    public AlertDialog dialog;

    public DialogOwner(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public static AlertDialog getDialog(DialogOwner owner) {
        return owner.dialog;
    }

    @Override
    public void onCreate() {
        dialog = new AlertDialog.Builder(activity).setMessage(params.get("message"))
                .setPositiveButton("去设置", new SettingsDialogListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                activity.finish();
            }
        });
        dialog.show();
    }

    @Override
    public int getWindowStyle() {
        return 1;
    }
}
