/* Stand-in for the vch.qqf.common library's QfqStatistics (outside library, not in the tree):
 * create(name).params(k, v).send() builds an event, keeps it in a local queue that getEvents reads
 * back, and delivers it to the QfqStatisticsLoader the app registers with init (events sent before
 * init are delivered when it comes). */
package vch.qqf.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.loader.QfqStatisticsLoader;

public class QfqStatistics {

    private static final List<QfqStatistics> events = new ArrayList<>();
    private static QfqStatisticsLoader loader;

    private final String name;
    private final JSONObject params = new JSONObject();
    private boolean delivered;

    private QfqStatistics(String name) {
        this.name = name;
    }

    public static QfqStatistics create(String name) {
        return new QfqStatistics(name);
    }

    public static void init(QfqStatisticsLoader statisticsLoader) {
        synchronized (events) {
            loader = statisticsLoader;
            for (int i = 0; i < events.size(); i++) {
                events.get(i).deliver();
            }
        }
    }

    /** Every event sent so far, oldest first. */
    public static List<QfqStatistics> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }

    public QfqStatistics params(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // org.json refuses only a null key or a non-finite number; the pair is left out.
        }
        return this;
    }

    public void send() {
        synchronized (events) {
            events.add(this);
            deliver();
        }
    }

    private void deliver() {
        if (loader != null && !delivered) {
            delivered = true;
            loader.send(name, params);
        }
    }
}
