/*
 * Null-tolerant text helpers for equality, emptiness and joining with a delimiter.
 */
package com.obvitro.olmec.extra;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

public class TextUtils {
    public static boolean equals(CharSequence a, CharSequence b) {
        // Uses the left object's equals, so a String and a StringBuilder with the same characters
        // compare unequal.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence value) {
        // Only null or zero length count; whitespace-only text is not empty.
        return value == null ? true : Strings.isNullOrEmpty(value.toString());
    }

    @SuppressWarnings("rawtypes")
    public static String join(CharSequence delimiter, Iterable tokens) {
        // Guava's Joiner throws NullPointerException on any null token.
        return Joiner.on(delimiter.toString()).join(tokens);
    }
}
