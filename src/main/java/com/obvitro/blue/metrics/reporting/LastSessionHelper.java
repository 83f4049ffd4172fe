package com.obvitro.blue.metrics.reporting;

import java.util.HashMap;

/**
 * Remembers the last page view of a session, to report it after a crashed session.
 */
public interface LastSessionHelper {

    void onPageView(HashMap<String, Object> contextData);
}
