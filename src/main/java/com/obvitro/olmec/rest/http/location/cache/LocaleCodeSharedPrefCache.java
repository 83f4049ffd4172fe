package com.obvitro.olmec.rest.http.location.cache;

import android.content.Context;

/**
 * Shared preferences based cache for locale data
 */
public class LocaleCodeSharedPrefCache implements LocaleCodeCache {

    /**
     * LocaleCodeCache declares no methods, so this class overrides nothing.
     */
    public LocaleCodeSharedPrefCache(Context context) {
    }
}
