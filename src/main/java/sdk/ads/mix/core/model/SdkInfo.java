package sdk.ads.mix.core.model;

/**
 * "binduser" 的应答：status 为 0 时 model 是用户（id、是否新用户、注册时间），ext 带金币与 token。
 */
public class SdkInfo {
    private int status;
    private Model model;
    private Ext ext;

    public int getStatus() {
        return status;
    }

    public Model getModel() {
        return model;
    }

    public Ext getExt() {
        return ext;
    }

    public static class Model {
        private String id;
        private boolean newMember;
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        public String getTime() {
            return time;
        }
    }

    public static class Ext {
        private int coin;
        private String token;

        public int getCoin() {
            return coin;
        }

        public String getToken() {
            return token;
        }
    }
}
