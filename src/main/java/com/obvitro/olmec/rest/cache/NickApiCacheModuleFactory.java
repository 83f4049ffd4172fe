/*
 * Wraps an OkHttp cache in the package-private cache module, which callers reach only through its
 * interface.
 */
package com.obvitro.olmec.rest.cache;

import com.squareup.okhttp.Cache;

public final class NickApiCacheModuleFactory {
    public static NickApiCacheModule create(Cache cache) {
        return new NickApiCacheModuleImpl(cache);
    }
}
