/*
 * Calling ensureLoaded forces the static initializer, which creates a HashMap and discards it.
 */
package app.device;

import java.util.HashMap;

public class MapHolder {

    static {
        new HashMap<>();
    }

    /**
     * 空方法, 调用时触发类的静态初始化
     */
    public static void ensureLoaded() {
    }
}
