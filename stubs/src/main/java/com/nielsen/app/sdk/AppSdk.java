// Stand-in for the Nielsen App SDK (com.nielsen.app.sdk), which is not served: a plain reporting stand-in, called members only.
package com.nielsen.app.sdk;

import android.content.Context;

/** Measures nothing and sends nothing. The opt-out page is blank; an opt-out answer must use the SDK's scheme. */
public class AppSdk {
    private static final String OPT_OUT_SCHEME = "nielsenappsdk://";
    private final IAppNotifier notifier;
    private String lastError = "";
    private boolean optedOut;

    public AppSdk(Context context, String appInfo, IAppNotifier notifier) {
        this.notifier = notifier;
    }

    public void play(String channelInfo) {}
    public void loadMetadata(String metadata) {}
    public void setPlayheadPosition(long position) {}
    public void sendID3(String payload) {}
    public void stop() {}

    public String userOptOutURLString() {
        return "about:blank";
    }

    public AppSdk userOptOut(String optOut) {
        if (optOut == null || !optOut.startsWith(OPT_OUT_SCHEME)) {
            lastError = "Invalid opt-out answer: " + optOut;
            return null;
        }
        optedOut = optOut.endsWith("1");
        return this;
    }

    public String getLastError() {
        return lastError;
    }
}
