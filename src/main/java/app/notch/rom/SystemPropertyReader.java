/*
 * Reads Android system properties by reflecting on the hidden SystemProperties class and its
 * get(String) method. The method is looked up once, when the singleton is built, and kept in a
 * static field. getProperty then invokes it and turns every failure into an empty string, so
 * callers need only test for emptiness.
 */
package app.notch.rom;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 系统属性获取类
 */
public class SystemPropertyReader {
    public static SystemPropertyReader instance = null;
    public static Method getPropertyMethod = null;
    public static final String TAG = "c";

    public SystemPropertyReader() {
        // If either the class or the method cannot be found, the field stays null and every later
        // lookup returns "".
        getPropertyMethod = findGetMethod(loadSystemClass("android.os.SystemProperties"));
    }

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null)
                    instance = new SystemPropertyReader();
            }
        }
        return instance;
    }


    /**
     * 获取系统属性
     */
    public final String getProperty(String propName) {
        String value = "";
        if (propName == null)
            return value;

        try {
            String propertyResult = null;
            if (getPropertyMethod != null)
                propertyResult = (String) getPropertyMethod.invoke(null, propName);
            if (propertyResult != null) {
                // Trimmed so that whitespace-only values count as empty for callers using
                // TextUtils.isEmpty.
                value = propertyResult.trim();
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    public final Class loadSystemClass(String className) {
        Class<?> c;
        try {
            c = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            try {
                // Second attempt through the system class loader after Class.forName fails.
                c = ClassLoader.getSystemClassLoader().loadClass(className);
                return c;
            } catch (ClassNotFoundException ex) {
                Log.e(TAG, ex.getMessage());
                return null;
            }
        }
        return c;
    }

    public final Method findGetMethod(Class clazz) {
        Method getMethod = null;
        try {
            if (clazz != null)
                getMethod = clazz.getMethod("get", String.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return getMethod;
    }
}
