/* Stand-in for the GroMore mediation SDK's GMAdSlotBanner: the banner request settings; the stand-in keeps whether the banner has a close button. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    boolean allowShowCloseBtn;

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            slot.allowShowCloseBtn = allow;
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
