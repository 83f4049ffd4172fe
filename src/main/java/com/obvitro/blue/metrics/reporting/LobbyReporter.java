/*
 * Public contract for reporting a lobby page view by name. EMPTY is a shared instance that does
 * nothing.
 */
package com.obvitro.blue.metrics.reporting;

public interface LobbyReporter {

    LobbyReporter EMPTY = new LobbyReporter(){
        @Override
        public void onPageView(String pageName) {
        }
    };

    void onPageView(String pageName);


}
