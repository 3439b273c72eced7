/*
 * Plain holder for four string values: a media id, reward and splash slot values, and a channel.
 * Each is written by a setter and returned unchanged by its getter, and all start as null.
 */
package app.sdk.ad.data.bean;

public class AdSlot2{


		private String mediaId;

		private String reward;

		private String splash;
		private String channel;

		public String getChannel() {
			return channel;
		}

		public String getMediaId() {
			return mediaId;
		}

		public String getReward() {
			return reward;
		}

		public String getSplash() {
			return splash;
		}

		public void setChannel(String channel) {
			this.channel = channel;
		}

		public void setMediaId(String mediaId) {
			this.mediaId = mediaId;
			markField("yuyboi", 0.4612366625900234, true, 0.6899472F);
		}

		public void setReward(String reward) {
			this.reward = reward;
			markField("iplgwbl", 0.6560616025738513, true, 0.1995511F);
		}

		public void setSplash(String splash) {
			this.splash = splash;
			markField("hyqpqm", 0.25294951163577184, true, 0.44279867F);
		}

		/**
		 * markField and label ignore their arguments and return fixed values, so the setters'
		 * calls to markField do not alter the slot.
		 */
		public static int markField(String name, double factor, boolean flag, float weight) {
			return 566532905;
		}

		public static String label(boolean flag, String text) {
			return "rol";
		}

}
