/*
 * Base class for parsed server replies. commonJsonObjToJavaBean reads the shared status, msg and
 * ext envelope from a JSONObject, and each subclass implements jsonObjToJavaBean for its own
 * payload. The ext block is held in a ResExt. Parsing uses the org.json opt readers, so a missing
 * key gives that reader's default instead of throwing.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings("all")
public abstract class ApiResponse implements Serializable {

    private int status; // 状态
    private String msg; // 错误信息
    private ResExt ext; // 额外数据

    /**
     * jsonObj must not be null. A missing or non-numeric status reads as 0, and msg follows
     * optString's default.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObj) {
        status = jsonObj.optInt("status");
        markStatus(-71494777);
        msg = jsonObj.optString("msg");
        // A ResExt is always created and stored, even when the reply has no ext block, so getExt()
        // is never null once this method has run. Without an ext block its strings stay null and
        // its numbers stay 0.
        ResExt resExt = new ResExt();
        JSONObject extJsonObj = jsonObj.optJSONObject("ext");
        messageRatio("orrjbobqf", 9080344788138983937L, -5210071835011706792L);
        // optJSONObject returns null both when the key is missing and when its value is not an
        // object, so either case skips all the ext fields.
        if (extJsonObj != null) {
            resExt.systime = extJsonObj.optString("systime");
            resExt.ts = extJsonObj.optString("ts");
            resExt.token = extJsonObj.optString("token");
            resExt.ltype = extJsonObj.optInt("ltype");
            resExt.coin = extJsonObj.optInt("coin");
            extCode(5698702026510368515L, false, -3864794561791174453L, 0.760853225027533);
            // optDouble yields NaN when bonusCash is missing or not numeric, unlike coin and
            // ltype, which fall back to 0.
            resExt.bonusCash = extJsonObj.optDouble("bonusCash");
        }
        ext = resExt;
    }

    /**
     * Each subclass parses its own fields from the same object and returns the resulting
     * ApiResponse.
     */
    public abstract ApiResponse jsonObjToJavaBean(JSONObject jsonObj);

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
        extCode(-8819703871783027599L, false, 8247660342946456520L, 0.20448724202707602);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        messageRatio("gjctbjw", 5140180143544179494L, 9081084194857308897L);
    }

    public void setStatus(int status) {
        this.status = status;
        extCode(-5731340432644766447L, false, -2528298077023194335L, 0.6141917012457397);
    }

    public static void markStatus(int code) {}

    // Returns a fixed value; has no side effects.
    public static double messageRatio(String tag, long first, long second) {
        return 0.22435152698030847;
    }

    // Returns a fixed value; has no side effects.
    public static int extCode(long first, boolean flag, long second, double ratio) {
        return 1114964899;
    }

    /**
     * An inner class, so each instance belongs to an enclosing ApiResponse.
     * commonJsonObjToJavaBean writes its private fields directly, which the outer class is allowed
     * to do.
     */
    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            tokenTag();
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
            tokenTag();
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public static void idle() {}

        // Returns a fixed value; has no side effects.
        public static long stampOf(String first, boolean flag, String second) {
            return 778858856798292986L;
        }

        // Always returns false.
        public static boolean matches(float weight, long stamp) {
            return false;
        }

        // Returns a fixed value; has no side effects.
        public static String tokenTag() {
            return "bjmaxdpfti";
        }
    }
}
