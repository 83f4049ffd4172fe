package com.obvitro.olmec.extra;

import java.util.Map;

public final class MapUtil {

    private MapUtil() {
    }

    /**
     * The value kept under key, or defaultValue when the map has no entry for it. A key mapped to
     * null yields null.
     */
    public static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
}
