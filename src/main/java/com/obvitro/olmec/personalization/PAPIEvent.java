/*
 * Models one event as an unmodifiable key-value map plus an id. A BuilderFactory bound to one
 * PAPIEventBase copies caller data into a Builder. Calling build on it fills missing system fields
 * from that base, stamps the time, picks an id and wraps the result in an unmodifiable map.
 */
package com.obvitro.olmec.personalization;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PAPIEvent {

    private final Map<String, Serializable> data;
    private final String id;
    private final PAPIEventBase eventBase;

    private PAPIEvent(final Map<String, Serializable> data,
                      final String id,
                      final PAPIEventBase eventBase) {
        this.data = data;
        this.id = id;
        this.eventBase = eventBase;
    }

    String id() {
        return id;
    }

    Map<String, Serializable> data() {
        return data;
    }

    /**
     * Unboxes the value under timestamp; build supplies a Long when the key is absent, but a
     * caller-supplied non-Long value makes this cast throw ClassCastException and a null one a
     * NullPointerException.
     */
    long timestamp() {
        return (Long) data.get("timestamp");
    }

    static BuilderFactory builderFactory(final PAPIEventBase eventBase) {
        return new BuilderFactory(eventBase);
    }

    static class BuilderFactory {

        private final PAPIEventBase eventBase;

        private BuilderFactory(final PAPIEventBase eventBase) {
            this.eventBase = eventBase;
        }

        Builder create(final Map<String, Serializable> data, final String id) {
            // Copies the caller's map so later changes to it do not reach the builder.
            final Map<String, Serializable> modifiableData = new HashMap<String, Serializable>(data);
            return new Builder(modifiableData, id, eventBase);
        }
    }

    public static class Builder {

        private final Map<String, Serializable> data;
        private final String id;
        private final PAPIEventBase eventBase;

        private Builder(final Map<String, Serializable> data,
                        final String id,
                        final PAPIEventBase eventBase) {
            this.data = data;
            this.id = id;
            this.eventBase = eventBase;
        }

        public PAPIEvent build() {

            // defensively copy
            final Map<String, Serializable> dataCopy = new HashMap<String, Serializable>(this.data);
            // Defaults go into the copy, so the builder's own map stays unchanged and each build
            // call stamps its own time when none was supplied.
            addRequiredDataIfNotPresent(dataCopy, eventBase);

            // A null id gets a generated one; any supplied id is kept as given.
            final String eventId = id == null ? generateId() : id;
            return new PAPIEvent(Collections.unmodifiableMap(dataCopy), eventId, eventBase);
        }

        /**
         * Adds system information event data if it was not supplied
         */
        @SuppressWarnings("PMD.NPathComplexity")
        private static void addRequiredDataIfNotPresent(final Map<String, Serializable> data,
                                                        final PAPIEventBase eventBase) {
            // add environmental data NOT contained within the user data map
            if (!data.containsKey("platform")) {
                // Presence is tested with containsKey, so a key the caller mapped to null keeps
                // its null rather than the default.
                data.put("platform", eventBase.platform());
            }
            if (!data.containsKey("appVersion")) {
                data.put("appVersion", eventBase.appVersionName());
            }
            if (!data.containsKey("device")) {
                data.put("device", eventBase.device());
            }
            if (!data.containsKey("userId")) {
                data.put("userId", eventBase.userId());
            }
            if (!data.containsKey("userAuthenticated")) {
                data.put("userAuthenticated", eventBase.isUserAuthenticated());
            }
            // Taken in epoch milliseconds when build runs, not when the builder was created.
            if (!data.containsKey("timestamp")) {
                data.put("timestamp", System.currentTimeMillis());
            }
            if (!data.containsKey("tags")) {
                data.put("tags", null);
            }
        }

        /**
         * Hexadecimal form of a new Object's hash code, at most eight digits since it is an int.
         */
        private static String generateId() {
            return Integer.toHexString((new Object()).hashCode());
        }
    }
}
