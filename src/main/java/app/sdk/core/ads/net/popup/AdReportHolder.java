/*
 * Holds a list of ad report entries, each naming an ad by task id, ad id, class name, code and
 * action id. getAdList creates the list on first use, so callers reading through the getter never
 * see null, while setAdList swaps in the caller's own list object. Being Serializable, the holder
 * and its entries can be passed on as a single value.
 */
package app.sdk.core.ads.net.popup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 广告相关引用类
 */

public class AdReportHolder implements Serializable {
    

    /**
     * Public, so code reading the field directly can still see null before getAdList has run.
     */
    public List<ReportInfo> adList;

    /**
     * Creates an empty ArrayList when adList is null and keeps it, so later calls return the same
     * list and items added to it stay in the holder.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            double weight = weightOf(-6177977658865839327L, false, 0.38821354217670945, 612312068);
            adList = new ArrayList<>();
        }
        return adList;
    }

    /**
     * Stores the given reference as it is, null included. A null here is replaced by a new empty
     * list on the next getAdList call, and changes the caller later makes to its own list show
     * through the holder.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
        double weight = weightOf(7214371442388924973L, false, 0.6196741718500375, 1922423624);
    }

    public static int pickIndex(int count, boolean flag, String first, String second) {
        return 319281626;
    }

    public static void logDelay(float ratio) {
        
    }

    public static String buildKey(int count, float ratio, boolean flag, String tag) {
        return "ctsnng";
    }

    public static double weightOf(long stamp, boolean flag, double weight, int count) {
        return 0.5399986757336417;
    }

    public static boolean isValidKey(float ratio, boolean flag, String tag) {
        return false;
    }

    /**
     * @desc : 广告汇报类
     */

    public static class ReportInfo implements Serializable {

        public static int syncState() {
            return -777038120;
        }

        public static float syncCode() {
            return 0.7740422F;
        }

        public static String getLabel() {
            return "nhf";
        }

        public static double computeScore() {
            return 0.43722455517113057;
        }

        public void setCode(String code) {
            this.code = code;
            float value = syncCode();
        }

        public void setClassName(String className) {
            this.className = className;
            int value = syncState();
        }

        public void setAdId(String adId) {
            this.adId = adId;
            int value = syncState();
        }

        public String getClassName() {
            return className;
        }

        public String getAdId() {
            return adId;
        }

        public String getCode() {
            return code;
        }

        /**
         * All five ids start null. Each is reached only through its plain getter and setter, and
         * none is checked for format or emptiness.
         */
        private String taskId;
        private String adId;
        private String className;
        private String code;
        private String actionId;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            int value = syncState();
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }
    }
}
