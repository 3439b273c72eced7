/*
 * Describes one ad as public fields: title, image and target URLs, tag, source, and an AppInfo
 * with the app's name, version, download URL, package and developer. toString joins the app fields
 * with the title and adTag for logging.
 */
package app.sdk.ad.data.bean;

import androidx.annotation.NonNull;

public class AdInfo {

	public static class AppInfo {
		public String appName;
		public String appVersion;
		public String appDownloadUrl;
		public String appPackageName;
		public String appDeveloperName;

		public static long sizeOf(double first, long value, double last, int count) {
			return -1743726846731340312L;
		}

		public static double rating(boolean flag, String text, float weight, int count) {
			return 0.7480220665119067;
		}

		public static void reset() {
		}

		public static boolean isInRange(int index, long value, long start, long end) {
			return false;
		}
	}

	public String title;
	public String imageUrl;
	public String targetUrl;
	public String adTag;
	public AppInfo app;
	public String source;

	/**
	 * app must be non-null or this throws NullPointerException. Null string fields are printed as
	 * "null" by String.format.
	 */
	@NonNull
	@Override
	public String toString() {
		return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
				app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
	}

	public static float defaultRatio() {
		return 0.1793043F;
	}

	public static void toggle(boolean flag) {
	}

	public static float score(String text, boolean flag) {
		return 0.67587745F;
	}

	public static double weight(long first, boolean flag, float factor, long last) {
		return 0.43534459306355655;
	}
}
