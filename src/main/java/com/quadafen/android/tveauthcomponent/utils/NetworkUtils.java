package com.quadafen.android.tveauthcomponent.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * Retry policies; each getter builds a new instance per call, since a policy counts its own
 * retries.
 */
public final class NetworkUtils {

    public static DefaultRetryPolicy getDefaultRetryPolicy() {
        // Always keep same timeout, retry for 3 times without delay multiplier.
        return new DefaultRetryPolicy(2500, 3, 1.f);
    }

    public static ClientlessRetryPolicy getClientlessRetryPolicy() {
        // Always keep same timeout, retry for 3 times without delay multiplier.
        return new ClientlessRetryPolicy(2500, 3, 1.f);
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
                throw error;
            } else {
                super.retry(error);
            }
        }
    }

}
