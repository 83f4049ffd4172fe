package com.quadafen.android.tveauthcomponent.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * Lazily built retry policies; each getter hands the same instance to every caller.
 */
public final class NetworkUtils {
    private static DefaultRetryPolicy retryPolicy;
    private static ClientlessRetryPolicy clientlessRetryPolicy;

    public static DefaultRetryPolicy getDefaultRetryPolicy() {
        if (retryPolicy == null) {
            // Always keep same timeout, retry for 3 times without delay multiplier.
            retryPolicy = new DefaultRetryPolicy(2500, 3, 1.f);
        }

        return retryPolicy;
    }

    public static ClientlessRetryPolicy getClientlessRetryPolicy() {
        if (clientlessRetryPolicy == null) {
            // Always keep same timeout, retry for 3 times without delay multiplier.
            clientlessRetryPolicy = new ClientlessRetryPolicy(2500, 3, 1.f);
        }

        return clientlessRetryPolicy;
    }

    /**
     * Retry policy for clientless requests that treats 404, 410 and 412 responses differently from
     * all other failures.
     */
    static class ClientlessRetryPolicy extends DefaultRetryPolicy {
        public ClientlessRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
            super(timeoutMs, maxRetries, backoffMultiplier);
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            Set<Integer> validServerResponses = new HashSet<>(3);
            validServerResponses.add(HttpsURLConnection.HTTP_NOT_FOUND); // 404
            validServerResponses.add(HttpsURLConnection.HTTP_GONE); //410
            validServerResponses.add(HttpsURLConnection.HTTP_PRECON_FAILED); //412

            // Errors with no network response, or with any other status, go to the default
            // counting, which throws once the retry limit is reached.
            if (error != null && error.networkResponse != null && validServerResponses.contains(error.networkResponse.statusCode)) {
                // Stop retries if there is a 404,410,412 error
            } else {
                super.retry(error);
            }
        }
    }

}
