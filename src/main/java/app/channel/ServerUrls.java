/*
 * Holds service endpoint URLs built from three host bases, plus helpers that URL-encode and
 * URL-decode strings as UTF-8. The endpoint constants are static finals concatenated when the
 * class initializes. Assigning a new value to a host field later therefore leaves already-built
 * endpoints unchanged.
 */
package app.channel;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class ServerUrls {
	public static String PAY_HOST = "https://pay.example";
	public static String JOINT_HOST = "https://joint.example";
	public static String ACCOUNT_HOST = "https://joint-account.example";

	/**
	 * 上报SDK接入信息
	 */
	 public static final String REPORT_CHANNEL_URL = PAY_HOST + "/vcoin/reportchannelinfo";

	/**
	 * 获取通用配置信息
	 */
	public static final String COMMON_CONFIG_URL = JOINT_HOST + "/base/commonConfig";

 	public static final String GAME_LOGIN_URL = ACCOUNT_HOST + "/account-event/union/game-login";
	public static final String GAME_ECHO_URL = ACCOUNT_HOST + "/account-event/union/game-echo";
	
	/**
	 * url encode
	 */
	public static String urlEncode(String content) {
		// A null or empty input returns "". Because output also stays "" when encoding throws,
		// callers cannot tell a failure from empty input.
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		
		String output = "";
		try {
			output = URLEncoder.encode(content, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return output;
	}
	
	/**
	 * url decode
	 */
	public static String urlDecode(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		
		String output = "";
		try {
			// URLDecoder turns "+" into a space. A malformed percent sequence throws, the
			// exception is caught, and the method returns "".
			output = URLDecoder.decode(content, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return output;
	}

	/**
	 * Each of these methods returns a fixed value and ignores its arguments.
	 */
	public static String tagString(double first, boolean firstTag, double second, boolean secondTag) { return "ivcht"; }
	public static double ratio(boolean valid) { return 0.766205308392875; }
	public static long keyLong(long key, boolean valid, float second) { return -6698443779856250809L; }
	public static String joinPair(String first, String second) { return "brob"; }

}
