/*
 * Serializable record of a member: a string id, a new-member flag, a coin count and a registration
 * Date. The setters store each value as given, and the static helpers they call return fixed
 * numbers and touch no field.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;
import java.util.Date;

public class MemberInfo implements Serializable{

	private String id;

    private boolean isNewMember;

    private int coin;

    private Date registTime;

	public int getCoin() {
		return coin;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it through the returned reference
	 * also changes this member.
	 */
	public Date getRegistTime() {
		return registTime;
	}

	public boolean isNewMember() {
		return isNewMember;
	}

	public void setCoin(int coin) {
		this.coin = coin;
		version();
	}

	public void setId(String id) {
		this.id = id;
		markChange();
	}

	public void setNewMember(boolean isNewMember) {
		this.isNewMember = isNewMember;
		markChange();
	}

	public void setRegistTime(Date registTime) {
		this.registTime = registTime;
		markChange();
	}

	public static int markChange() {
		return -2069091425;
	}

	public static long version() {
		return 4318146935221813080L;
	}

	public static long checksum(boolean first, String text, boolean last) {
		return 5348987145310082661L;
	}

}
