/*
 * Holds the immutable settings of the personalization pipeline: endpoint, cache directory, send
 * interval, batch size and cache size. Both create methods run validate before constructing, so
 * every instance has passed the range checks. The single-argument form fills in the defaults.
 */
package com.obvitro.olmec.personalization;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.extra.TextUtils;

public class PAPIConfig {

    /**
     * The defaults sit inside the validated ranges: 25 seconds against a floor of 10, 20 per batch
     * within 1 to 25, and 300 cached events at the upper bound of 50 to 300.
     */
    private static final int DEFAULT_SEND_FREQUENCY_SECONDS = 25;
    private static final int DEFAULT_MAX_EVENTS_PER_BATCH = 20;
    private static final int DEFAULT_MAX_EVENTS_TO_CACHE = 300;
    private static final String DEFAULT_CACHE_DIR = "PAPI";

    private final String endpoint;
    private final String cacheDir;
    private final int sendFrequencySeconds;
    private final int maxEventsPerBatch;
    private final int maxEventsToCache;

    private PAPIConfig(String endpoint,
                       String cacheDir,
                       int sendFrequencySeconds,
                       int maxEventsPerBatch,
                       int maxEventsToCache) {
        this.endpoint = endpoint;
        this.cacheDir = cacheDir;
        this.sendFrequencySeconds = sendFrequencySeconds;
        this.maxEventsPerBatch = maxEventsPerBatch;
        this.maxEventsToCache = maxEventsToCache;
    }

    String endpoint() {
        return endpoint;
    }

    String cacheDir() {
        return cacheDir;
    }

    int sendFrequencySeconds() {
        return sendFrequencySeconds;
    }

    int maxEventsPerBatch() {
        return maxEventsPerBatch;
    }

    int maxEventsToCache() {
        return maxEventsToCache;
    }

    public static PAPIConfig create(String endpoint) {
        return create(endpoint,
                DEFAULT_CACHE_DIR,
                DEFAULT_SEND_FREQUENCY_SECONDS,
                DEFAULT_MAX_EVENTS_PER_BATCH,
                DEFAULT_MAX_EVENTS_TO_CACHE);
    }

    public static PAPIConfig create(String endpoint,
                                    String cacheDir,
                                    int sendFrequencySeconds,
                                    int maxEventsPerBatch,
                                    int maxEventsToCache) {
        validate(endpoint, cacheDir, sendFrequencySeconds, maxEventsPerBatch, maxEventsToCache);
        return new PAPIConfig(endpoint, cacheDir, sendFrequencySeconds, maxEventsPerBatch, maxEventsToCache);
    }

    /**
     * Each failed check throws IllegalArgumentException from Guava Preconditions with its message,
     * and checks run in order, so only the first violation is reported; for example
     * maxEventsPerBatch 26 fails even with a valid endpoint and cache dir.
     */
    private static void validate(String endpoint,
                                 String cacheDir,
                                 int sendFrequencySeconds,
                                 int maxEventsPerBatch,
                                 int maxEventsToCache) {

        Preconditions.checkArgument(!TextUtils.isEmpty(endpoint), "endpoint must not be empty or null");
        Preconditions.checkArgument(!TextUtils.isEmpty(cacheDir), "cacheDir must not be empty or null");
        Preconditions.checkArgument(sendFrequencySeconds >= 10, "sendFrequencySeconds must be >= 10");
        Preconditions.checkArgument(maxEventsPerBatch >= 1 && maxEventsPerBatch <= 25, "maxEventsPerBatch must be >= 1 and <= 25");
        Preconditions.checkArgument(maxEventsToCache >= 50 && maxEventsToCache <= 300, "maxEventsToCache must be >= 50 and <= 300");
    }
}
