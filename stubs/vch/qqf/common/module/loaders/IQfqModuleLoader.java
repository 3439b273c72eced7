/* Stand-in for the vch.qqf.common library's IQfqModuleLoader (outside library, not in the tree):
 * fills a module-name to module-class map. */
package vch.qqf.common.module.loaders;

import java.util.Map;

import vch.qqf.common.module.IQfqModule;

public interface IQfqModuleLoader {

    void loadInto(Map<String, Class<? extends IQfqModule>> map);
}
