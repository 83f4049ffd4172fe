/*
 * Stores the page name and channel of every page view in user preferences, and after a crashed
 * session adds the stored values to the first page view's data. The constructor asks the lifecycle
 * observer once whether the previous session crashed. onPageView reports at most once and then
 * overwrites the stored values with the current page's. Because reading comes before writing, the
 * first view after a crash gets the previous session's last page rather than its own.
 */
package com.obvitro.blue.metrics.reporting;

import com.obvitro.blue.metrics.lifecycle.ReportingApplicationLifecycleObserver;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

class LastSessionHelperImpl implements LastSessionHelper {

    private final NickSharedPrefManager nickSharedPrefManager;
    /**
     * Starts true only when the previous session crashed. compareAndSet turns it false on first
     * use, so only one page view ever reads the stored session.
     */
    private final AtomicBoolean shouldReportSessionData;

    public LastSessionHelperImpl(ReportingApplicationLifecycleObserver lifecycleObserver,
                                 NickSharedPrefManager nickSharedPrefManager) {
        this.nickSharedPrefManager = nickSharedPrefManager;
        this.shouldReportSessionData = new AtomicBoolean(lifecycleObserver.previousSessionWasCrash());
    }

    @Override
    public synchronized void onPageView(HashMap<String, Object> contextData) {
        if (shouldReportSessionData.compareAndSet(true, false)) {
            reportSessionData(contextData);
        }
        // Runs on every page view, so the preferences always hold the last page seen. v.pagename
        // and v.channel must be Strings or null, or the casts throw.
        writeSessionData(contextData);
    }

    private void reportSessionData(HashMap<String, Object> contextData) {
        // Both keys must exist. If either is missing, nothing is added, and the single chance to
        // report has still been used up.
        if (nickSharedPrefManager.containsUserPreference("LastSessionHelperImpl.previousSessionName")
                && nickSharedPrefManager.containsUserPreference("LastSessionHelperImpl.previousSessionChannel")) {
            String pageName = nickSharedPrefManager.getUserPreference(
                    "LastSessionHelperImpl.previousSessionName", String.class);
            String channel = nickSharedPrefManager.getUserPreference(
                    "LastSessionHelperImpl.previousSessionChannel", String.class);
            contextData.put("nickapp.lastsessionpage", pageName);
            contextData.put("nickapp.lastsessionchannel", channel);
        }
    }

    private void writeSessionData(HashMap<String, Object> contextData) {
        nickSharedPrefManager.setUserPreference("LastSessionHelperImpl.previousSessionName", (String) contextData.get("v.pagename"));
        nickSharedPrefManager.setUserPreference("LastSessionHelperImpl.previousSessionChannel", (String) contextData.get("v.channel"));

    }
}
