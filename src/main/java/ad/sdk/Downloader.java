/*
 * Single operation that starts a download of the given uri from an Activity, with a boolean flag
 * nofitify.
 */
package ad.sdk;

import android.app.Activity;

public interface Downloader {

    void download(Activity activity, String uri, boolean nofitify);
}
