package com.quadafen.util;

import com.quadafen.functional.Consumer;
import com.quadafen.functional.Consumer2;
import com.quadafen.functional.Consumer3;
import com.quadafen.functional.Supplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for collections and callbacks.
 */
public final class Generics {
    private Generics() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /**
     * Returns the map's value for the key; if there is none, the supplier's value is stored under
     * the key and returned.
     */
    public static <K, V> V getOrAdd(Map<K, V> map, K key, Supplier<V> supplier) {
        synchronized (map) {
            V value = map.get(key);
            if (value == null) {
                value = supplier.get();
                map.put(key, value);
            }
            return value;
        }
    }

    public static <T> void forEach(Iterable<T> items, Consumer<T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }

    /** Calls the consumer with each key and value, over a copy of the entries. */
    public static <K, V> void forEach(Map<K, V> map, Consumer2<K, V> consumer) {
        for (Map.Entry<K, V> entry : new ArrayList<>(map.entrySet())) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    /** Wraps the consumer so that a RuntimeException it throws goes to the handler instead. */
    public static <T> Consumer<T> withHandler(final Consumer<T> consumer,
                                              final Consumer2<T, RuntimeException> handler) {
        return item -> {
            try {
                consumer.accept(item);
            } catch (RuntimeException e) {
                handler.accept(item, e);
            }
        };
    }

    /** Wraps the consumer so that a RuntimeException it throws goes to the handler instead. */
    public static <K, V> Consumer2<K, V> withHandler(final Consumer2<K, V> consumer,
                                                     final Consumer3<K, V, RuntimeException> handler) {
        return (key, value) -> {
            try {
                consumer.accept(key, value);
            } catch (RuntimeException e) {
                handler.accept(key, value, e);
            }
        };
    }

    /** Calls the consumer with the value unless it is null. */
    public static <T> void with(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    /** Calls the consumer with the value unless it is null or only whitespace. */
    public static void withNonblank(String value, Consumer<String> consumer) {
        if (value != null && !value.trim().isEmpty()) {
            consumer.accept(value);
        }
    }
}
