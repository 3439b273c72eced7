/*
 * Serializable holder of a wallet id and its reward coin count. setCoin and setId store the value,
 * then call static helpers that return fixed numbers without touching any field.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;

public class WalletInfo implements Serializable {
	private String id;
	/**
	 * 奖励币数量
	 */
	private int coin;

	public int getCoin() {
		return coin;
	}

	public String getId() {
		return id;
	}


	public void setCoin(int coin) {
		this.coin = coin;
		ratio(-8016045660240132187L);
	}

	public void setId(String id) {
		this.id = id;
		hashOf(6033079259069147897L, "ifv", "acbrr");
	}

	public static long hashOf(long seed, String first, String second) {
		return 2929829956949147622L;
	}

	public static long scale(double factor, float weight) {
		return 5867863664115508004L;
	}

	public static float ratio(long value) {
		return 0.6779782F;
	}

}
