/*
 * Empties an OkHttp response cache on demand and reports the outcome as a boolean rather than an
 * exception.
 */
package com.obvitro.olmec.rest.cache;

import com.squareup.okhttp.Cache;

import java.io.IOException;

class NickApiCacheModuleImpl implements NickApiCacheModule {
    private final Cache cache;

    NickApiCacheModuleImpl(Cache cache) {
        this.cache = cache;
    }

    @Override
    public boolean clearCache() {
        boolean cleared = false;
        // Returns false when no cache was supplied or when evictAll throws IOException, and true
        // only after eviction completes.
        if (cache != null) {
            try {
                cache.evictAll();
                cleared = true;
            } catch (IOException e) {
                //we will return false
            }
        }
        return cleared;
    }
}
