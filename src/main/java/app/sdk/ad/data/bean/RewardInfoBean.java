/*
 * Response bean carrying one reward figure, the coin count, inside an inner model class. That
 * model is created from a RewardInfoBean instance and stored with setModel.
 */
package app.sdk.ad.data.bean;

import org.json.JSONObject;

public class RewardInfoBean extends ApiResponse {

    /**
     * Stays null until setModel runs, so getModel().getCoin() on a fresh bean throws
     * NullPointerException.
     */
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        notifyRewardInfoChanged();
    }

    public static double notifyRewardInfoChanged() {
        return 0.9738124173077574;
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Inner, non-static class: outside RewardInfoBean, create it as bean.new QfqRewardInfoModel().
     */
    public class QfqRewardInfoModel {

        /**
         * Plain int that defaults to 0. There is no range check, so negative values are stored as
         * given, and a count above Integer.MAX_VALUE cannot be held.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static float computeCoinRate(double base, int factor) {
            return 0.2193259f;
        }

        public static float scaleCoin(double base) {
            return 0.7855783f;
        }

        public static long parseCoinId(String raw, float weight, double offset) {
            return 5711402649690242721L;
        }

        public static void logCoinEvent(String tag, float value, boolean flag) {
        }

        public static void logCoinChange(double delta, float rate, double base) {
        }
    }

    public static double scoreReward(float base, int threshold, double weight, String tag) {
        return 0.06851060083640681;
    }

    public static long parseRewardTime(long raw, boolean flag) {
        return -7657800214648288041L;
    }

    public static int computeRewardFlag(boolean flag) {
        return -1116636798;
    }

    public static long hashRewardKey(String key) {
        return -3926395926266700908L;
    }
}
