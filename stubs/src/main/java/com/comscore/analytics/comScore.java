// Stand-in for the legacy comScore analytics library (com.comscore.analytics), which is not served: a plain reporting stand-in, called members only.
package com.comscore.analytics;

import android.content.Context;

public class comScore {
    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;

    public static void setAppContext(Context context) { appContext = context; }
    public static void setCustomerC2(String c2) { customerC2 = c2; }
    public static void setPublisherSecret(String secret) { publisherSecret = secret; }
    public static void enableAutoUpdate() {}
    public static void onEnterForeground() {}
    public static void onExitForeground() {}
}
