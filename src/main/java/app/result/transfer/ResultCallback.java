/*
 * Receives the result code and data of one launch made through ResultTransfer.
 */
package app.result.transfer;

import android.content.Intent;

public interface ResultCallback {

    void onResult(int resultCode, Intent data);
}
