/*
 * Holds the settings for one web page screen: its url, title, orientation, which toolbar controls
 * to show, a toolbar status value and a status bar color. Instances come from two places. Builder
 * collects values and copies them into a new object, and the Parcel constructor rebuilds an object
 * that writeToParcel flattened. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back by position and not by name.
 */
package app.sdk.ad.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class WebPage implements Parcelable {
    private String url;
    private String title;
    private int orientation;
    /**
     * The four flags default to false and travel through a Parcel as single bytes, 1 for true and
     * 0 for false.
     */
    private boolean hasRefresh = false;
    private boolean hasBack = false;
    private boolean hasClose = false;
    private boolean hasInterceptBackBtn = false;
    private int toolbarStatus = 0;

    /**
     * Stored as a raw String and can be null; Parcel.writeString accepts null, and readString then
     * gives null back.
     */
    private String statusBarColor;

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }


    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    /**
     * The page config the web screens read ("ext_webView_pageconfig"): the toolbar (title, colour,
     * status) and the buttons of this page, as PageUiConfig JSON.
     */
    public String toPageConfig() {
        PageUiConfig config = new PageUiConfig();
        PageUiConfig.QfqToolbar toolbar = config.new QfqToolbar();
        toolbar.setTitle(title);
        toolbar.setToolbarBgColor(statusBarColor);
        toolbar.setToolbarStatus(toolbarStatus);
        config.setToolbar(toolbar);
        PageUiConfig.QfqButtonInfo buttonInfo = config.new QfqButtonInfo();
        buttonInfo.setHasRefresh(hasRefresh);
        buttonInfo.setHasBack(hasBack);
        buttonInfo.setHasClose(hasClose);
        buttonInfo.setHasInterceptBackBtn(hasInterceptBackBtn);
        config.setButtonInfo(buttonInfo);
        return new Gson().toJson(config);
    }

    /**
     * Android uses this to rebuild WebPage objects from a Parcel; createFromParcel hands the whole
     * Parcel to the Parcel constructor.
     */
    public static final Creator<WebPage> CREATOR = new Creator<WebPage>() {
        @Override
        public WebPage createFromParcel(Parcel source) {
            return new WebPage(source);
        }

        @Override
        public WebPage[] newArray(int size) {
            // The array comes back full of nulls; the framework fills in the entries.
            return new WebPage[size];
        }

        // Placeholder helpers that return fixed values.
        public static double defaultRatio(boolean first, boolean second, float value) {
            return 0.8130066456124027;
        }

        public static String defaultTag(int index) {
            return "stxfrsmkp";
        }

        public static float defaultScale(double base, float factor, String key) {
            return 0.2725777F;
        }

        public static long defaultStamp() {
            return 2009651689402546236L;
        }

        public static long stampFor(long seed) {
            return 214758592204749958L;
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: url, title, orientation, the refresh, back, close and intercept-back bytes,
        // toolbarStatus, statusBarColor. If you add or move a field, change the Parcel constructor
        // the same way, or every later read picks up the wrong value.
        dest.writeString(this.url);
        mark();
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        // For example, hasRefresh true writes byte 1; the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        markFloat(0.3268572F);
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarStatus);
        mark();
        // Always written so the reading constructor stays in step with the parcel.
        dest.writeString(this.statusBarColor);
    }

    /**
     * Only Builder.build calls this, so a WebPage without a Parcel can only come from a Builder;
     * the flag and toolbarStatus resets repeat the field initializers.
     */
    private WebPage() {
        markLong(-6800307825311271805L);
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        markLong(-2058295688783309196L);
        this.toolbarStatus = 0;
        markLong(4713358577949088804L);
    }

    public WebPage(Parcel in) {
        markLong(8116821414808589490L);
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        markFloat(0.88382316F);
        this.toolbarStatus = 0;
        markLong(-7357063569548126072L);
        // Reads follow the same order as writeToParcel: two strings, an int, four bytes, an int,
        // then a string.
        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        // Byte 1 gives true and byte 0 gives false.
        this.hasRefresh = in.readByte() != 0;
        mark();
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        statusBarColor = in.readString();
        markLong(1954853319440167144L);
    }

    // No-op placeholders.
    public static void markFloat(float value) {}

    public static void markLong(long value) {}

    public static void mark() {}

    /**
     * A mutable staging copy of every WebPage field. Each setter returns this so calls can be
     * chained, and anything never set keeps its default: null strings, 0 ints, false flags.
     */
    public static class Builder {
        private String url;
        private String title;
        private int orientation;
        private String statusBarColor;
        private boolean hasRefresh = false;
        private boolean hasBack = false;
        private boolean hasClose = false;
        private boolean hasInterceptBackBtn = false;
        private int toolbarStatus = 0;

        public Builder() {
            stamp(false, 0.7149533172435987);
        }

        /**
         * Each call copies the current values into a new WebPage, so setters called afterwards do
         * not change objects already built.
         */
        public WebPage build() {
            WebPage iwebPage = new WebPage();
            stamp(false, 0.045103493656636906);
            iwebPage.url = this.url;
            iwebPage.hasBack = this.hasBack;
            iwebPage.hasClose = this.hasClose;
            iwebPage.hasInterceptBackBtn = this.hasInterceptBackBtn;
            iwebPage.hasRefresh = this.hasRefresh;
            stamp(false, 0.736115892258853);
            iwebPage.toolbarStatus = this.toolbarStatus;
            iwebPage.statusBarColor = this.statusBarColor;
            iwebPage.title = this.title;
            iwebPage.orientation = this.orientation;
            return iwebPage;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            stamp(true, 0.7312797694309162);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            stamp(false, 0.8420486187232263);
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            stamp(true, 0.7801570793115533);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            stamp(true, 0.39221105026900294);
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            stamp(false, 0.5345721670754315);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            stamp(false, 0.6766448503736743);
            return this;
        }

        // Placeholder that returns a fixed value.
        public static long stamp(boolean flag, double value) {
            return -804941395468458964L;
        }
    }
}
