/*
 * Pairs an integer multiplier with its multipleCode string.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import c.i.b.a.c_2;

public class MultipleConfig {
    //倍数
    public int multiple;
    @c_2("multiplecode")
    public String multipleCode;
}
