package com.obvitro.olmec.rest.cache;

/**
 * Where the NICK API keeps its HTTP cache (a folder under the external cache directory) and how
 * large it may grow, in MB.
 */
public class NickApiCacheModuleConfiguration {

    private final String cacheDir;
    private final int maxCacheSizeMB;

    public NickApiCacheModuleConfiguration(String cacheDir, int maxCacheSizeMB) {
        this.cacheDir = cacheDir;
        this.maxCacheSizeMB = maxCacheSizeMB;
    }

    public String cacheDir() {
        return cacheDir;
    }

    public int maxCacheSizeMB() {
        return maxCacheSizeMB;
    }
}
