/* Stand-in for the vch.qqf.common library's QfqReportEventLoader (outside library, not in the
 * tree): where QfqReportEvent delivers its events (com.obnelia.qfq.loader.ReportEventLoaderImpl). */
package vch.qqf.common.loader;

public interface QfqReportEventLoader {

    void reportEvent(String category, String action, String label, String value);

    void reportEvent(String page, String category, String action, String label, String value);
}
