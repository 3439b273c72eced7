/*
 * Queues a download of url with DownloadManager into the app's external Downloads directory, using
 * the url's last path segment as the file name.
 */
package app.device;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class DownloadHelper {

  public static void downloadFile(Context context, String url) {
    if (context == null || TextUtils.isEmpty(url)) {
      return;
    }
    try {
      DownloadManager downloadManager;
      Uri uri = Uri.parse(url);
      String fileName = uri.getLastPathSegment();
      File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
      // A file with the same name is deleted first; if the delete fails, nothing is queued.
      if (file.exists()) {
        if (!file.delete()) {
          return;
        }
      }
      downloadManager = context.getSystemService(DownloadManager.class);
      DownloadManager.Request request = new DownloadManager.Request(uri);
      request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
      downloadManager.enqueue(request);
    } catch (Exception e) {
      return;
    }
  }
}
