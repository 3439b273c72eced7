/*
 * Stand-in for the GroMore mediation SDK's GMAdDislike: a plain dialog with one reason; picking it
 * or cancelling the dialog reaches the dislike callback.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GMAdDislike {
    static final String[] REASONS = {"Not interested"};
    final Activity activity;
    GMDislikeCallback callback;

    public GMAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onSelected(which, REASONS[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) callback.onCancel();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (callback != null) callback.onShow();
            }
        });
        dialog.show();
    }
}
