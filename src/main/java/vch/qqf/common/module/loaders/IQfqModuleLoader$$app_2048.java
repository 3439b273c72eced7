/* The app's own module loader (IQfqModuleLoader$$app_2048, which ModuleManager runs): maps the
 * tab names of the navigation config to the app's module classes. They are looked up by name, so a
 * module class that is not in the build is simply left out (ModuleManager then falls back to its
 * built-ins). */
package vch.qqf.common.module.loaders;

import android.util.Log;

import java.util.Map;

import vch.qqf.common.module.IQfqModule;

public class IQfqModuleLoader$$app_2048 implements IQfqModuleLoader {

    @Override
    public void loadInto(Map<String, Class<? extends IQfqModule>> map) {
        put(map, "QFQ_WEB", "app.fragment.WebFragmentModule");
        put(map, "QFQ_MINE", "app.module.MineModule");
        put(map, "QFQ_SETTING", "app.fragment.MainFragmentModule");
    }

    private static void put(Map<String, Class<? extends IQfqModule>> map, String name, String className) {
        try {
            map.put(name, Class.forName(className).asSubclass(IQfqModule.class));
        } catch (ClassNotFoundException e) {
            Log.w("QfqModuleLoader", "module class missing: " + className);
        }
    }
}
