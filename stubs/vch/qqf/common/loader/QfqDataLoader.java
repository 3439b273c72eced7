/* Stand-in for the vch.qqf.common library's QfqDataLoader (outside library, not in the tree):
 * the shared-data interface the app implements (com.obnelia.qfq.loader.DataLoaderImpl). */
package vch.qqf.common.loader;

public interface QfqDataLoader {

    String getConfig();

    boolean isManualAdOpen();

    boolean isInstallExpired();
}
