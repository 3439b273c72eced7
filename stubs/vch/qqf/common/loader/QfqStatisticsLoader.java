/* Stand-in for the vch.qqf.common library's QfqStatisticsLoader (outside library, not in the
 * tree): where QfqStatistics delivers its events (com.obnelia.qfq.loader.StatisticsLoaderImpl). */
package vch.qqf.common.loader;

import org.json.JSONObject;

public interface QfqStatisticsLoader {

    void send(String key, JSONObject params);
}
