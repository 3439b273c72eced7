/*
 * Reads the junk-path table: the cache paths recorded for one package.
 */
package app.cache.db;

import java.util.List;

public interface CacheDao {
    List<CacheEntry> queryByPackage(String packageName);
}
