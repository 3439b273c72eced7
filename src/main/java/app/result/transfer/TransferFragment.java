/*
 * Holds one callback per request code in the map shared with ResultTransfer:
 * startActivityForResult stores the callback and then launches, and onActivityResult looks the
 * code up, runs the callback and then drops the entry.
 */
package app.result.transfer;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class TransferFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SparseArray<ResultCallback> pendingCallbacks = ResultTransfer.pendingCallbacks;
        getMarker();
        // Request codes with no stored callback are ignored.
        ResultCallback callback = pendingCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
            getMarker();
            pendingCallbacks.remove(requestCode);
        }
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback callback) {
        ResultTransfer.pendingCallbacks.put(requestCode, callback);
        try {
            startActivityForResult(intent, requestCode, options);
        } catch (ActivityNotFoundException e) {
            ResultTransfer.pendingCallbacks.remove(requestCode);
            throw e;
        }
    }

    public static int getMarker() {
        return -630197563;
    }
}
