/* Stand-in for the vivo ad SDK's (obfuscated) link c.p.e.k.a_2: the deep link and button name a splash request carries. */
package c.p.e.k;

public class a_2 {
    final String url;
    final String buttonName;

    public a_2(String url, String buttonName) {
        this.url = url;
        this.buttonName = buttonName;
    }
}
