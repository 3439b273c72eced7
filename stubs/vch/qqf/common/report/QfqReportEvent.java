/* Stand-in for the vch.qqf.common library's QfqReportEvent (outside library, not in the tree):
 * report events are kept in a local queue that getEvents reads back and are delivered to the
 * QfqReportEventLoader the app registers with init (events reported before init on arrival). */
package vch.qqf.common.report;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.loader.QfqReportEventLoader;

public class QfqReportEvent {

    private static final List<String[]> events = new ArrayList<>();
    private static int delivered;
    private static QfqReportEventLoader loader;

    public static void init(QfqReportEventLoader reportEventLoader) {
        synchronized (events) {
            loader = reportEventLoader;
            deliverPending();
        }
    }

    public static void reportEvent(String page, String category, String action, String label, String value) {
        synchronized (events) {
            events.add(new String[]{page, category, action, label, value});
            deliverPending();
        }
    }

    /** Every event reported so far, oldest first, as {page, category, action, label, value}. */
    public static List<String[]> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void deliverPending() {
        if (loader == null) {
            return;
        }
        while (delivered < events.size()) {
            String[] e = events.get(delivered++);
            loader.reportEvent(e[0], e[1], e[2], e[3], e[4]);
        }
    }
}
