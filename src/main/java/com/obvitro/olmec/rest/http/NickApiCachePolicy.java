package com.obvitro.olmec.rest.http;

import java.util.Locale;

public class NickApiCachePolicy {

    /**
     * Zero max-age, used when nothing should stay fresh in the cache.
     */
    public static NickApiCachePolicy NO_CACHE = new NickApiCachePolicy(0);

    private final int maxAgeSeconds;

    /**
     * Constructs cache policy instance
     * @param maxAgeInSeconds :: Max age value in seconds for cached item time to live validity
     */
    public NickApiCachePolicy(int maxAgeInSeconds) {
        this.maxAgeSeconds = maxAgeInSeconds;
    }

    public int maxAgeSeconds() {
        return maxAgeSeconds;
    }

    public String headerName() {
        return "Cache-Control";
    }

    /**
     * With maxAgeSeconds 60 this gives "public, only-if-cached, max-age=60, max-stale=0".
     */
    public String headerValue() {
        // we manually inject Cache-Control header through Interceptor
        return String.format(Locale.ENGLISH, "public, only-if-cached, max-age=%d, max-stale=0", maxAgeSeconds());
    }

    @Override
    public String toString() {
        return "NickApiCachePolicy{\n"
               + "\tmaxAgeSeconds= " + maxAgeSeconds() +"\n"
               + "\theaderName= " + headerName() + "\n"
               + "\theaderValue= " + headerValue() + "\n"
               + "}";
    }

}
