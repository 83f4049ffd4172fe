/*
 * Declares the callback that config loading uses to report either the parsed configuration
 * response or the Volley error from the request.
 */
package com.quadafen.android.tveauthcomponent.utils.repository;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;

public interface ConfigRepository {

    interface OnConfigReadyCallback {
        public void onReady(TveConfigResponse response);
        public void onError(VolleyError error);
    }
}
