/*
 * Public contract for recording the current page name and channel, each set by its own call.
 */
package com.obvitro.blue.metrics.reporting;

public interface CrashStateHelper {
    public void setPageName(String pageName);
    public void setPageChannel(String channel);
}
