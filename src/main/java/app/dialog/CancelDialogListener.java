/*
 * Click handler that only dismisses the owner's dialog, which it gets through the static
 * DialogOwner.getDialog accessor.
 */
package app.dialog;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public CancelDialogListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogOwner.getDialog(this.owner).dismiss();
        getOffset();
    }

    public static long getOffset() {
        return -9064606504116530243L;
    }
}
