package com.quadafen.util;

import java.util.Map;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The first argument that is neither null nor "", or null if there is none. */
    public static String getFirstNonEmptyString(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    /** One "key: value" line per entry, e.g. "{\n  a: 1\n  b: 2\n}". */
    public static String printCollection(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder("{\n");
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            sb.append("  ").append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        return sb.append('}').toString();
    }
}
