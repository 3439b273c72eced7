/*
 * Holds the extra reward state for consecutive logins and video views, and lets Android pass it
 * between components as a Parcel. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order: todayViewCount, three flag bytes, two strings, then four ints.
 * CREATOR rebuilds each instance through the Parcel constructor.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 额外奖励
 * 连续登陆天数，额外的奖励
 */
public class AdditionalReward implements Parcelable {

    /**
     * 观看视频多个金币状态
     */
    @SerializedName("ismultiple")
    public boolean isMultiple;

    /**
     * 已看视频次数
     */
    @SerializedName("viewcount")
    public int viewCount;

    /**
     * 签到页中简短的消息词
     */
    public String message;

    /**
     * 标志
     */
    public String flag;

    /**
     * 签到状态
     */
    @SerializedName("ischeck")
    public Boolean isCheck;

    /**
     * 当前已经登陆了几天
     */
    @SerializedName("loginday")
    public int loginDay;

    /**
     * 满足双倍奖励状态
     */
    public boolean isMeetViewCount;

    /**
     * 到今天已看视频次数
     */
    public int todayViewCount;

    /**
     * 要达到额外的领取，需要看视频的次数
     */
    @SerializedName("needviewcount")
    public int needViewCount;

    /**
     * 连续登陆天数后,额外领取需要的天数
     */
    @SerializedName("needlogindays")
    public int needLoginDays;

    public AdditionalReward(Parcel in) {
        todayViewCount = in.readInt();
        // 0 表示 null，1 表示 true，其余表示 false
        int tmpIsCheck = in.readByte();
        // Reverses the three-state byte written in writeToParcel; for example false is written as
        // 2, reads back as 2, fails the == 1 test and becomes false again.
        isCheck = tmpIsCheck == 0 ? null : (tmpIsCheck == 1);
        isMultiple = in.readByte() != 0;
        isMeetViewCount = in.readByte() != 0;

        message = in.readString();
        flag = in.readString();
        viewCount = in.readInt();
        needViewCount = in.readInt();

        // Adding a field means inserting it at the same position here and in writeToParcel, or
        // every later read shifts to the wrong value.
        loginDay = in.readInt();
        needLoginDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayViewCount);
        // Null maps to 0, true to 1 and false to 2, so the boxed Boolean keeps its null case
        // across the Parcel.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));
        dest.writeByte((byte) (isMultiple ? 1 : 0));
        dest.writeByte((byte) (isMeetViewCount ? 1 : 0));

        dest.writeString(message);
        dest.writeString(flag);
        dest.writeInt(viewCount);
        dest.writeInt(needViewCount);

        dest.writeInt(loginDay);
        dest.writeInt(needLoginDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdditionalReward> CREATOR = new Creator<AdditionalReward>() {
        @Override
        public AdditionalReward createFromParcel(Parcel in) {
            return new AdditionalReward(in);
        }

        @Override
        public AdditionalReward[] newArray(int size) {
            return new AdditionalReward[size];
        }
    };
}
