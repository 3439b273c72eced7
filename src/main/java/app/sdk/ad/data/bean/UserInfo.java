/*
 * Wraps a QfqUserInfoModel, holding a user's id, new-member flag and time, in an ApiResponse
 * subclass. The model is read through getModel. This class itself never assigns the field, so it
 * reads as null until something assigns it.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo extends ApiResponse {

	private QfqUserInfoModel model;

	public QfqUserInfoModel getModel() {
		return model;
	}

	public static void touch(float factor, boolean flag) {
	}

	public static String label(int value, float factor, String text) {
		return "sxw";
	}

	/**
	 * A non-static inner class, so each model keeps a reference to its enclosing UserInfo. time is
	 * kept as the raw string given to setTime and is never parsed.
	 */
	public class QfqUserInfoModel implements Serializable{
		private String id;

		private boolean isNewMember;

		private String time;
		public String getId() {
			return id;
		}

		public String getTime() {
			return time;
		}

		public boolean isNewMember() {
			return isNewMember;
		}

		public void setId(String id) {
			this.id = id;
			label(true, -1072626862, 0.51906264F, false);
		}

		public void setNewMember(boolean isNewMember) {
			this.isNewMember = isNewMember;
			stamp(0.7369157F, -1709330715092837281L, 0.8362419F);
		}

		public void setTime(String time) {
			this.time = time;
			label(false, 1955069093, 0.1109454F, false);
		}

		public static long stamp(float first, long value, float last) {
			return -6518798974321348689L;
		}

		public static long hashOf(String text, float first, float last) {
			return -1957929348641048145L;
		}

		public static void reset() {
		}

		public static String label(boolean first, int value, float factor, boolean last) {
			return "amgkrpn";
		}

	}

	@Override
	public ApiResponse jsonObjToJavaBean(JSONObject jSONObject) {
		return null;
	}


}
