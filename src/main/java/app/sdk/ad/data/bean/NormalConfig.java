/*
 * Holds a NormalModel of integer settings (turn, interval, slide, times, due) inside an
 * ApiResponse subclass. Callers read and write the model through getModel and setModel, and the
 * model's setters only store the values they are given.
 */
package app.sdk.ad.data.bean;

import org.json.JSONObject;

public class NormalConfig extends ApiResponse {

	private NormalModel model;

	public NormalModel getModel() {
		return model;
	}

	public void setModel(NormalModel model) {
		this.model = model;
		touch(0.25973856F, 0.30322954821568904, 0.1212616F);
	}

	public static boolean isEnabled(int value, boolean flag) {
		return false;
	}

	public static void touch(float first, double middle, float last) {
	}

	@Override
	public ApiResponse jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}

	/**
	 * An inner class, not static, so each NormalModel instance needs an enclosing NormalConfig, as
	 * in config.new NormalModel(). All fields are ints that read as 0 until set.
	 */
	public class NormalModel{

		/**
		 * 下发轮次
		 */
		private int turn;
		/**
		 * 间隔时间
		 */
		private int interval;
		/**
		 * 幻灯片个数
		 */
		private int slide;
		/**
		 * 幻灯片出现次数
		 */
		private int times;

		/**
		 * getDue returns the stored int unchanged; this code gives it no unit.
		 */
		private int due;

		public int getDue() {
			return due;
		}

		public int getInterval() {
			return interval;
		}

		public int getSlide() {
			return slide;
		}

		public int getTimes() {
			return times;
		}

		public int getTurn() {
			return turn;
		}

		public void setDue(int due) {
			this.due = due;
			weight("dru", "hsrddxrq", "gnkwlruugn", 7710252679971003378L);
		}

		public void setInterval(int interval) {
			this.interval = interval;
			weight("veukjp", "cot", "blkjnqmmai", 4569345375338219030L);
		}

		public void setSlide(int slide) {
			this.slide = slide;
		}

		public void setTimes(int times) {
			this.times = times;
		}

		public void setTurn(int turn) {
			this.turn = turn;
			isDirty();
		}

		public static boolean isExpired(long time, double factor) {
			return false;
		}

		public static float weight(String first, String second, String third, long value) {
			return 0.6821078F;
		}

		public static boolean isDirty() {
			return false;
		}

	}
}
