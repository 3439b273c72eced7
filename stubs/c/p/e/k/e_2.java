/* Stand-in for the vivo ad SDK's (obfuscated) init config c.p.e.k.e_2 and its builder e_2.a_2: media id and debug flag. */
package c.p.e.k;

public class e_2 {
    String mediaId;
    boolean debug;

    public String getMediaId() {
        return mediaId;
    }

    public static class a_2 {
        final e_2 config = new e_2();

        public a_2 c(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public a_2 b(boolean debug) {
            config.debug = debug;
            return this;
        }

        public e_2 a() {
            return config;
        }
    }
}
