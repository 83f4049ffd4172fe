package com.quadafen.identityauth.rest;

import com.android.volley.DefaultRetryPolicy;

public final class NetworkUtils {

    /**
     * A new policy per request, since a policy counts its own retries. It allows 3 retries, and
     * with a multiplier of 1 the timeout doubles on each try: 2500, 5000, 10000, 20000 ms.
     */
    public static DefaultRetryPolicy getDefaultRetryPolicy() {
        return new DefaultRetryPolicy(2500, 3, 1);
    }
}
