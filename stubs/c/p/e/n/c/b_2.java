/* Stand-in for the vivo ad SDK's (obfuscated) error c.p.e.n.c.b_2: a() the code, b() the message. */
package c.p.e.n.c;

public class b_2 {
    final int code;
    final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }

    @Override
    public String toString() {
        return code + "," + message;
    }
}
