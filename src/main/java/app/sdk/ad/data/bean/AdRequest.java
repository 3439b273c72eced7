/*
 * Describes one ad request: the ad code, the size of the caller's ad view, user, action, task and
 * channel identifiers, orientation and interaction type. Instances are built through the nested
 * Builder, which collects values in its own fields and copies them into a new AdRequest in
 * build(). After that, only errChannel, isOtherSplash and param can change, because they are the
 * only setters. Of the two orientation constants, vertical reads 0 and horizontal reads 1.
 */
package app.sdk.ad.data.bean;

public class AdRequest {

    /**
     * Has no initializer, so it holds the int default of 0, the same as an unset orientation
     * field. Neither constant is final, so any code can reassign them.
     */
    public static int VIDEO_ORIENTATION_VERTICAL;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

    static {
        prepare();
    }

    private String actionId; // 动作id
    private String taskId; // 任务id
    private String adCode; // 广告code
    private int adWidth; // 调用方广告view宽度
    private int adHeight; // 调用方广告view高度
    private String userId; // 用户id
    private String channel; // 渠道号
    /**
     * The Builder never sets this field, so a built request holds null here until setErrChannel is
     * called.
     */
    private String errChannel;  // 渠道号(获取错误的渠道号)
    private int orientation;
    private int interactionType;

    private boolean isOtherSplash;

    /**
     * Also absent from the Builder; it reads 0 until setParam is called.
     */
    private int param;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        prepare();
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
        checkFlag(true);
    }

    public void setParam(int param) {
        this.param = param;
        checkFlag(true);
    }

    public static void prepare() {}

    // Returns a fixed value; has no side effects.
    public static String requestTag() {
        return "dyilskauq";
    }

    // Always returns false.
    public static boolean checkFlag(boolean flag) {
        return false;
    }

    /**
     * Collects request values in fields that mirror AdRequest, minus errChannel and param, and can
     * be reused: each setter returns this so calls can be chained in any order.
     */
    public static class Builder {

        private String actionId; // 动作id
        private String taskId; // 任务id
        private String adCode; // 广告code
        private int adWidth; // 调用方广告view宽度
        private int adHeight; // 调用方广告view高度
        private String userId; // 用户id
        private String channel; // 渠道号
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {
            reset();
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Stores both sizes as given, with no check for zero or negative values; for example,
         * (640, 0) yields a request with adHeight 0.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            this.adWidth = width;
            sizeWeight(2405705087757554165L, "hdjabr");
            this.adHeight = height;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            mixValue(6530388399424056491L, -672719332, -6140387796496392439L);
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            mixValue(8202338157896056396L, -936138372, 1174726635505104296L);
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            reset();
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            orientationTag(0.2400831F);
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Creates a new AdRequest on every call and copies the builder's current values into it.
         * The builder keeps its values, so calling build() twice gives two separate requests with
         * equal fields, and later builder changes do not reach requests already built. errChannel
         * and param are not copied, so they start as null and 0.
         */
        public AdRequest build() {
            AdRequest adRequest = new AdRequest();
            sizeWeight(-1424856116687388747L, "ukrj");
            adRequest.adCode = this.adCode;
            adRequest.adWidth = this.adWidth;
            adRequest.adHeight = this.adHeight;
            adRequest.userId = this.userId;
            sizeWeight(6301118944554112829L, "dvlotg");
            adRequest.actionId = this.actionId;
            adRequest.taskId = this.taskId;
            adRequest.channel = this.channel;
            adRequest.orientation = this.orientation;
            adRequest.interactionType = this.interactionType;
            reset();
            adRequest.isOtherSplash = this.isOtherSplash;
            return adRequest;
        }

        // Returns a fixed value; has no side effects.
        public static float mixValue(long first, int code, long second) {
            return 0.21158767F;
        }

        // Returns a fixed value; has no side effects.
        public static String orientationTag(float weight) {
            return "qrlnahumau";
        }

        // Returns a fixed value; has no side effects.
        public static float reset() {
            return 0.49077398F;
        }

        // Returns a fixed value; has no side effects.
        public static float sizeWeight(long stamp, String tag) {
            return 0.08544344F;
        }
    }
}
