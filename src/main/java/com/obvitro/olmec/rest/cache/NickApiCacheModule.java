package com.obvitro.olmec.rest.cache;

/**
 * Access to the NICK API's HTTP response cache.
 */
public interface NickApiCacheModule {

    /**
     * Removes every cached response.
     *
     * @return true if the cache was cleared, false if there is no cache or eviction failed
     */
    boolean clearCache();
}
