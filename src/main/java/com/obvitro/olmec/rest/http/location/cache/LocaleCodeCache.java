package com.obvitro.olmec.rest.http.location.cache;

/**
 * Cache interface for locale data
 */
public interface LocaleCodeCache {
}
