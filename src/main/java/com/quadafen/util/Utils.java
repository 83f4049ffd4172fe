package com.quadafen.util;

import com.quadafen.functional.Optional;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.TimeUnit;

/**
 * Common helpers: argument checks, defaults, log tags, proxies and map building.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Returns the value if it is not null.
     * @throws IllegalArgumentException naming the argument, if it is null
     */
    public static <T> T requireArgument(String name, T value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    /** The value, or the fallback if the value is null. */
    public static <T> T withDefault(T value, T fallback) {
        return value != null ? value : fallback;
    }

    /** The map's value for the key, or the fallback if the map holds none (or null). */
    @SuppressWarnings("unchecked")
    public static <T> T withDefault(Map<?, ?> map, Object key, T fallback) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? (T) value : fallback;
    }

    /** A log tag naming the object's class and identity, e.g. "SelfLooperExecutor@1b6d3586". */
    public static String generateTagFor(Object object) {
        return object.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(object));
    }

    /** The duration in the given unit, or empty if there is none. */
    public static Optional<Long> ofNullableMillis(Long millis, TimeUnit unit) {
        return millis == null ? Optional.<Long>empty() : Optional.of(unit.convert(millis, TimeUnit.MILLISECONDS));
    }

    public static <K, V> NavigableMap<K, V> unmodifiableNavigableMap(NavigableMap<K, V> map) {
        return Collections.unmodifiableNavigableMap(map);
    }

    /** A proxy implementing the interface, each call going to the handler. */
    @SuppressWarnings("unchecked")
    public static <T> T simpleProxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** A handler whose calls do nothing and return null, false or zero. */
    public static InvocationHandler emptyInvocationHandler() {
        return new ObjectInvocationHandler() {
            @Override
            protected Object doInvoke(Object proxy, Method method, Object... args) {
                Class<?> type = method.getReturnType();
                if (!type.isPrimitive() || type == void.class) {
                    return null;
                }
                if (type == boolean.class) {
                    return false;
                }
                if (type == char.class) {
                    return '\0';
                }
                if (type == long.class) {
                    return 0L;
                }
                if (type == float.class) {
                    return 0f;
                }
                if (type == double.class) {
                    return 0d;
                }
                if (type == byte.class) {
                    return (byte) 0;
                }
                if (type == short.class) {
                    return (short) 0;
                }
                return 0;
            }
        };
    }

    /**
     * Answers equals, hashCode and toString by the proxy's identity and hands every other call to
     * {@link #doInvoke}.
     */
    public abstract static class ObjectInvocationHandler implements InvocationHandler {
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                // Only equals, hashCode and toString of Object reach a proxy's handler.
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                if (method.getName().equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                return generateTagFor(proxy);
            }
            return doInvoke(proxy, method, args);
        }

        protected abstract Object doInvoke(Object proxy, Method method, Object... args) throws Throwable;
    }

    public static <K, V> MapBuilder<K, V> buildMap() {
        return new MapBuilder<>(new LinkedHashMap<K, V>());
    }

    /** Builds into the given map, which build() returns. */
    public static <K, V> MapBuilder<K, V> buildMap(Map<K, V> map) {
        return new MapBuilder<>(map);
    }

    public static class MapBuilder<K, V> {
        private final Map<K, V> map;

        MapBuilder(Map<K, V> map) {
            this.map = map;
        }

        public MapBuilder<K, V> put(K key, V value) {
            map.put(key, value);
            return this;
        }

        public Map<K, V> build() {
            return map;
        }
    }
}
