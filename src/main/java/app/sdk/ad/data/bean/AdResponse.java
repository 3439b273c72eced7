/*
 * Holds a response made of a status int, a message, an int named QTime and a list of ad entries,
 * with plain getters and setters. Each QfqAdInfo entry carries the title, banner, content, type,
 * url, width and height of one ad. Besides assigning their field, several setters call helper
 * methods and throw away the result, so the helpers have no effect on the stored data.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable {
    private int status;
    private String message;
    private int QTime;
    /**
     * Null until setModel runs; getModel returns this same list object, so changes made through it
     * show up here.
     */
    private List<QfqAdInfo> model;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;

    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        // checkField always returns false and the result is discarded, so the call has no effect
        // on the stored list.
        checkField("jdkllsgnyg", 5347437554470824995L);
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
        checkField("fxea", 8657380838933734705L);
    }

    public void setStatus(int status) {
        this.status = status;
        checkField("poptdkqsa", 3786490488197596693L);
    }

    // Placeholder that always returns false.
    public static boolean checkField(String field, long code) {
        return false;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AdResponse, for example
     * response.new QfqAdInfo().
     */
    public class QfqAdInfo implements Serializable {
        private String title;
        private String banner;
        private String content;
        private int type;
        private String url;

        /**
         * Both are 0 until their setters run; the code does not define their units.
         */
        private int height;
        private int width;


        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            // Like the other helper calls in these setters, the result is discarded, so the setter
            // only assigns the field.
            codeOf(6970918242210364417L);
        }

        public void setContent(String content) {
            this.content = content;
            weigh(0.04149735F, 1577748681913301031L, 1364712006991593711L);
        }

        public void setHeight(int height) {
            this.height = height;
            describe(0.4485233210139147);
        }

        public void setTitle(String title) {
            this.title = title;
            describe(0.2706422620286927);
        }

        public void setType(int type) {
            this.type = type;
            describe(0.5596111805360872);
        }

        public void setUrl(String url) {
            this.url = url;
            describe(0.18405367277649198);
        }

        public void setWidth(int width) {
            this.width = width;
            weigh(0.87210584F, -6538577404193884615L, 4540224762010640588L);
        }

        // Placeholder helpers that return fixed values.
        public static String describe(double value) {
            return "hvpyylu";
        }

        public static int codeOf(long value) {
            return -544981469;
        }

        public static double weigh(float factor, long first, long second) {
            return 0.7448692208755173;
        }
    }
}
