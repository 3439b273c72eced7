/* Stand-in for the vivo ad SDK's (obfuscated) init callback c.p.e.i.c_2: a() on success, b(error) on failure. */
package c.p.e.i;

public interface c_2 {
    void a();

    void b(c.p.e.n.c.b_2 error);
}
