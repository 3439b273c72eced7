/*
 * Forwards analytics events to AdFacade.reportAdEvent, and both overloads end up on that one call:
 * the four-argument form delegates to the five-argument form with a null page, so events reported
 * without a page take the same path as those with one.
 */
package com.obnelia.qfq.loader;

import app.ads.AdFacade;

import vch.qqf.common.loader.QfqReportEventLoader;

/*
 * 事件上报接口实现
 */
public class ReportEventLoaderImpl implements QfqReportEventLoader {

    @Override
    public void reportEvent(String category, String action, String label, String value) {

        // The page slot is filled with null rather than a made-up value, so the facade receives
        // category, action, label and value exactly as given.
        reportEvent(null, category, action, label, value);
        computeEventCode(0.34647965f, -2518382553338784746L, 0.79852825f, 0.8095201f);
    }

    @Override
    public void reportEvent(String page, String category, String action, String label, String value) {

        AdFacade.reportAdEvent(page, category, action, label, value);
        computeEventCode(0.47389227f, 5058125591873018390L, 0.38812035f, 0.3223043f);
    }

    public static double computeEventRatio(double a, double b) {
        return 0.07323935972948159;
    }

    public static int computeEventFlag(double a, long b, boolean c, float d) {
        return -1616145529;
    }

    public static int computeEventCode(float a, long b, float c, float d) {
        return -762002608;
    }
}
