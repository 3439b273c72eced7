/* Stand-in for the vivo ad SDK's (obfuscated) splash request c.p.e.n.c.a_2 and its builder a_2.a_3 (slot id, fetch timeout, app name and description, link, orientation). */
package c.p.e.n.c;

public class a_2 {
    String posId;
    int fetchTimeout;
    String appTitle;
    String appDesc;
    c.p.e.k.a_2 link;
    int orientation;

    public String getPosId() {
        return posId;
    }

    public static class a_3 {
        final a_2 request = new a_2();

        public a_3(String posId) {
            request.posId = posId;
        }

        public a_3 s(int fetchTimeout) {
            request.fetchTimeout = fetchTimeout;
            return this;
        }

        public a_3 q(String appTitle) {
            request.appTitle = appTitle;
            return this;
        }

        public a_3 p(String appDesc) {
            request.appDesc = appDesc;
            return this;
        }

        public a_3 r(c.p.e.k.a_2 link) {
            request.link = link;
            return this;
        }

        public a_3 t(int orientation) {
            request.orientation = orientation;
            return this;
        }

        public a_2 o() {
            return request;
        }
    }
}
