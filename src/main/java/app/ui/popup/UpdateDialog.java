/*
 * Shows an update prompt built from an UpdateModel, with the update text and an upgrade button
 * that starts UpdateService with the APK address in the "appurl" extra. A must value of 1 marks a
 * forced update. In that case the cancel button is hidden and the dialog stays open after the
 * download starts, showing a progress label on the button. Otherwise the dialog closes and a toast
 * announces the download.
 */
package app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ad.cache.ToastUtil;

import app.analytics.update.UpdateModel;

import com.client.main.R;
import com.sdk.core.update.UpdateService;

public class UpdateDialog extends Dialog {

    public Context context;
    public UpdateModel updateInfo;
    /**
     * Set only after the service starts, so repeated taps on a forced dialog do not start a second
     * download.
     */
    public boolean downloading = false;

    public UpdateDialog(Context context, UpdateModel UpdateModel) {
        super(context, R.style.QfqDialogTranslucentTheme);
        // Back presses and outside taps cannot close it; only the buttons decide.
        setCancelable(false);
        this.context = context;
        this.updateInfo = UpdateModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_dialog_update);

        boolean isMustUpdate = updateInfo.getMust() == 1;
        TextView titleTv = findViewById(R.id.titleTv);
        TextView messageTv = findViewById(R.id.messageTv);
        Button positiveButton = findViewById(R.id.positiveButton);
        View negativeButton = findViewById(R.id.negativeButton);

        if (isMustUpdate) {
            negativeButton.setVisibility(View.GONE);
        }
        titleTv.setText("检测到新版本");
        messageTv.setText(this.updateInfo.getContent());

        positiveButton.setText("立即升级");
        positiveButton.setOnClickListener(v -> onUpdateClick(isMustUpdate, positiveButton, v));

        negativeButton.setOnClickListener(v -> onCancelClick(isMustUpdate, v));
    }

    private void onCancelClick(boolean mustUpdate, View v) {

        if (!mustUpdate) {
            dismiss();
        } else {
            getContext().sendBroadcast(new Intent("EXIT_APP"));
        }
    }

    private void onUpdateClick(boolean mustUpdate, Button positiveButton, View v) {

        // An optional update closes the dialog first. The download still starts below, because
        // dismiss does not end this method.
        if (!mustUpdate) {
            dismiss();
        }
        if (!downloading) {
            try {
                Intent startIntent = new Intent(context, UpdateService.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent.putExtra("appurl", updateInfo.getApk());
                context.startService(startIntent);
                if (mustUpdate) {
                    positiveButton.setText("正在下载更新...");
                    positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtil.showBottom(getContext(),"正在下载...");
                }
                downloading = true;
            } catch (Exception e) {
                Log.e("iws", e.getMessage());
            }

        }
    }


}
