/*
 * Holds app configuration as a key-value map that parseConfigKeys fills from a larger map. It
 * copies only the keys the subclass lists in getConfigKeys, sets the initialized flag and notifies
 * the listeners in configInitListeners. get refuses to read until that flag is set, while the
 * protected WithoutInitializationCheck variants let subclasses skip the gate. A missing key yields
 * the caller's default and is logged.
 */
package com.obvitro.olmec.common.config;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.obvitro.olmec.common.application.OnApiConfigInitializationListener;
import com.obvitro.olmec.common.config.interfaces.NickConfig;
import com.obvitro.olmec.extra.MapUtil;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Implementation of {@link NickConfig} that stores the expected configuration keys and
 * returns a default value for keys that are not present.
 */
public abstract class BaseNickConfig implements NickConfig {
    protected final AtomicBoolean isInitialized = new AtomicBoolean(false);
    protected Map<String, Object> map = Maps.newHashMap();

    private final CopyOnWriteArraySet<OnApiConfigInitializationListener> configInitListeners =
            new CopyOnWriteArraySet<>();

    public Object get(String key, Object defaultValue) {
        // Before parseConfigKeys has run, checkArgument throws IllegalArgumentException instead of
        // returning a default.
        Preconditions.checkArgument(isInitialized.get(), "config not initialized yet!");
        return getWithoutInitializationCheck(key, defaultValue);
    }

    protected Object getWithoutInitializationCheck(String key, Object defaultValue) {
        Preconditions.checkNotNull(key, "config requires non-null key for lookup");
        if (!map.containsKey(key)) {
            Timber.d("return default config for key: %s default value: %s", key, defaultValue);
        }
        // Whether the default is used depends on key presence only; because the put below rejects
        // null values, a present key always maps to a non-null value.
        return MapUtil.getOrDefault(map, key, defaultValue);
    }

    protected void putWithoutInitializationCheck(String key, Object value) {
        Preconditions.checkNotNull(key, "config requires non-null key for insert");
        Preconditions.checkNotNull(value, "config requires non-null value for insert");
        map.put(key, value);
    }

    @Override
    public void parseConfigKeys(Map<String, Object> map) {
        // Incoming keys that are not listed are ignored, and listed keys missing from the incoming
        // map keep any earlier value; a null value for a listed key throws NullPointerException
        // mid-copy, before the flag is set.
        for (String k : getConfigKeys()) {
            if (map.containsKey(k)) {
                putWithoutInitializationCheck(k, map.get(k));
            }
        }
        // compareAndSet leaves the flag true on repeated calls, but listeners are notified again
        // on every call.
        isInitialized.compareAndSet(false, true);
        configIsReadyCallback();
    }

    private void configIsReadyCallback() {
        // CopyOnWriteArraySet iterates over a snapshot, so a listener added or removed during a
        // callback does not disturb this loop, and a listener added twice is called once.
        for (OnApiConfigInitializationListener listener : configInitListeners) {
            listener.onApiConfigInitialized();
        }
    }

    @Override
    public boolean isInitialized() {
        return isInitialized.get();
    }

    public abstract Collection<String> getConfigKeys();
}
