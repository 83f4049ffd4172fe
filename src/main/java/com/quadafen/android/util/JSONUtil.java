/*
 * Wraps org.json parsing, reading and writing so that the checked JSONException never reaches
 * callers. Parsing and getString rethrow it as the unchecked JSONRuntimeException, while every
 * write goes through doTrySet, which logs the failure and returns without throwing.
 * JSONObjectBuilder holds one JSONObject, passes each setter to the matching static method and
 * returns itself for chaining. build hands back that same instance, so setter calls made after
 * build still change it.
 */
package com.quadafen.android.util;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtil {
    private static final String TAG = JSONUtil.class.getName();
    
    public static class JSONRuntimeException extends RuntimeException {
        public JSONRuntimeException(Throwable throwable) {
            super(throwable);
        }
    }

    public static JSONObject fromString(String s) {
        try {
            return JSONObjectInstrumentation.init(s);
        } catch (JSONException e) {
            // Malformed or null input surfaces as this unchecked wrapper, with the parser's
            // exception kept as its cause.
            throw new JSONRuntimeException(e);
        }
    }

    public static JSONObjectBuilder newObject() {
        return new JSONObjectBuilder();
    }

    public static class JSONObjectBuilder {
        private final JSONObject json = new JSONObject();

        public  JSONObjectBuilder set(String property, JSONObject value) {
            JSONUtil.set(json, property, value);
            return this;
        }

        public  JSONObjectBuilder set(String property, String value) {
            JSONUtil.set(json, property, value);
            return this;
        }

        public  JSONObjectBuilder set(String property, long value) {
            JSONUtil.set(json, property, value);
            return this;
        }

        public  JSONObjectBuilder set(String property, boolean value) {
            JSONUtil.set(json, property, value);
            return this;
        }

        public  JSONObjectBuilder set(String property, JSONObjectBuilder value) {
            // build returns the nested builder's own object rather than a snapshot, so later
            // changes made through value also appear under property here.
            return set(property, value.build());
        }

        public  <T> JSONObjectBuilder optSet(String property, Optional<T> value) {
            JSONUtil.optSet(json, property, value);
            return this;
        }

        public  <T> JSONObjectBuilder setRequired(String property, Optional<T> value) {
            JSONUtil.setRequired(json, property, value);
            return this;
        }

        public JSONObjectBuilder setNull(String property) {
            JSONUtil.setNull(json, property);
            return this;
        }

        public JSONObjectBuilder with(Consumer<JSONObjectBuilder> operation) {
            operation.accept(this);
            return this;
        }

        public JSONObject build() {
            return json;
        }
    }

    public static JSONObject set(JSONObject json, String property, JSONObject value) {
        return doTrySet(json, property, () -> value);
    }

    public static JSONObject set(JSONObject json, String property, JSONArray value) {
        return doTrySet(json, property, () -> value);
    }

    public static JSONObject set(JSONObject json, String property, String value) {
        return doTrySet(json, property, () -> value);
    }

    public static JSONObject set(JSONObject json, String property, long value) {
        return doTrySet(json, property, () -> value);
    }

    public static JSONObject set(JSONObject json, String property, boolean value) {
        return doTrySet(json, property, () -> value);
    }

    public static JSONObject setNull(JSONObject json, String property) {
        return doTrySet(json, property, () -> JSONObject.NULL);
    }

    public static  <T> JSONObject optSet(JSONObject json, String property, Optional<T> data) {
        // No else branch here, so an absent value writes nothing and any value already stored
        // under property stays as it was.
        data.with(value -> doTrySet(json, property, () -> value));
        return json;
    }

    public static <T> JSONObject setRequired(JSONObject json, String property, Optional<T> optValue) {
        optValue.with(value -> doTrySet(json, property, () -> value))
                .orElseDo(() -> setNull(json, property));

        return json;
    }

    private static <T> JSONObject doTrySet(JSONObject json, String property, Supplier<T> data) {
        return doTrySet(json, property, data, null);
    }

    /**
     * If the first write fails, the value is retried once with fallback. The recursive call passes
     * null as its own fallback, so a failing fallback is only logged and cannot recurse again.
     */
    private static <T> JSONObject doTrySet(JSONObject json, String property, Supplier<T> data, T fallback) {
        try {
            json.put(property, data.get());
        } catch (JSONException |RuntimeException e) {
            PLog.w(TAG, "Failed to write property", e);

            if(fallback != null) {
                doTrySet(json, property, () -> fallback, null);
            }
        }
        return json;
    }

    public static String getString(JSONObject json, String property) {
        try {
            // A missing key becomes JSONRuntimeException here, whereas optString reports a missing
            // key as an empty Optional.
            return json.getString(property);
        } catch (JSONException e) {
            throw new JSONRuntimeException(e);
        }
    }

    public static Optional<Integer> optInteger(JSONObject json, String key) {
        // has only checks that the key exists, so a present but non-numeric value goes through
        // optInt's default. For example, {"n":"abc"} yields Optional.of(0) rather than empty.
        return json.has(key) ? Optional.of(json.optInt(key)) : Optional.empty();
    }

    public static Optional<String> optString(JSONObject json, String key) {
        return json.has(key) ? Optional.of(json.optString(key)) : Optional.empty();
    }

    private JSONUtil() {}
}
