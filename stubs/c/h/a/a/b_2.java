/*
 * Stand-in for the short-named (obfuscated) copy of the OAID library's result callback (c.h.a.a):
 * told the device's OAID, or why it could not be read.
 */
package c.h.a.a;

public interface b_2 {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
