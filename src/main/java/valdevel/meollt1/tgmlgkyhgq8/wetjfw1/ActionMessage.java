/*
 * Carries a title, body, two item strings and an action string, and can be sent between Android
 * components as a Parcel; CREATOR rebuilds it through the Parcel constructor.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionMessage implements Parcelable {
    /**
     * Leaves every field null, for code that fills the public fields directly.
     */
    public ActionMessage() {

    }

    public String title;
    public String content;
    public String item0;
    public String item1;
    public String action;

    public ActionMessage(Parcel in) {
        // action is read first though declared last; this constructor and writeToParcel must keep
        // exactly the same order or the strings land in the wrong fields.
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        item1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionMessage> CREATOR = new Creator<ActionMessage>() {
        @Override
        public ActionMessage createFromParcel(Parcel in) {
            return new ActionMessage(in);
        }

        @Override
        public ActionMessage[] newArray(int size) {
            return new ActionMessage[size];
        }
    };
}
