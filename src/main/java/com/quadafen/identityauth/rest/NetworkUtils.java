package com.quadafen.identityauth.rest;

import com.android.volley.DefaultRetryPolicy;

public final class NetworkUtils {

    public static DefaultRetryPolicy getDefaultRetryPolicy() {
        return DefaultRetryPolicyHolder.INSTANCE;
    }

    /**
     * This shared policy is created lazily on first use. It allows 3 retries, and with a
     * multiplier of 1 the timeout doubles on each try: 2500, 5000, 10000, 20000 ms.
     */
    private static class DefaultRetryPolicyHolder {
        private static final DefaultRetryPolicy INSTANCE =
                new DefaultRetryPolicy(2500, 3, 1);
    }
}
