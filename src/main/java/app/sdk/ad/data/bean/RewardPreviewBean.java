/*
 * Response bean whose model wraps a list of WalletInfo entries for a reward preview. The model is
 * an inner class, so it is created from an existing RewardPreviewBean instance and then stored
 * with setModel.
 */
package app.sdk.ad.data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RewardPreviewBean extends ApiResponse {
    /**
     * Null until setModel runs.
     */
    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    public class QfqRewardPreviewModel {
        /**
         * Starts as an empty ArrayList, so getRewardList returns a non-null list on a fresh model.
         * setRewardList replaces the reference, and passing null makes later reads return null.
         */
        private List<WalletInfo> list = new ArrayList<>();

        public List<WalletInfo> getRewardList() {
            return list;
        }

        public void setRewardList(List<WalletInfo> rewardList) {
            this.list = rewardList;
            notifyRewardList(-984017041, true, 0.9536725278652041, -7331697959248330667L);
        }

        public static long computeRewardTotal(long base, double multiplier, long bonus, boolean flag) {
            return -8332751024805977313L;
        }

        public static double notifyRewardList(int flag, boolean changed, double value, long id) {
            return 0.4280709848841878;
        }
    }

    public static long parseRewardId(boolean valid, String raw) {
        return -3801079186288320766L;
    }

    public static void logReward(long id, double score) {
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
