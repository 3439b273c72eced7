/*
 * Click handler that opens the system app-details settings page for the owner's package, then
 * dismisses the owner's dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public SettingsDialogListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        isSupported(0.5633775f);
        // NEW_TASK lets startActivity work when the owner's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A package URI such as package:com.example.app selects which app's details page opens.
        intent.setData(Uri.fromParts("package", this.owner.context.getPackageName(), null));
        this.owner.context.startActivity(intent);
        getScale(-425606258, "mvdxocfhcx", -6778752069176318143L);
        DialogOwner.getDialog(this.owner).dismiss();
    }

    public static double getScale(int i, String str, long j) {
        return 0.9800961851361527d;
    }

    public static boolean isSupported(float f) {
        return true;
    }
}
