/*
 * Template strings with $name$ placeholders, filled from a map of named replacements through a
 * chainable builder.
 */
package com.obvitro.olmec.extra;

import android.support.v4.util.SimpleArrayMap;

import com.google.common.base.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatString {

    /**
     * Non-greedy, so "$a$-$b$" yields names "a" and "b", not "a$-$b".
     */
    private static final Pattern PATTERN = Pattern.compile("\\$(.+?)\\$");

    private final String unformatted;
    private final SimpleArrayMap<String, String> replacements = new SimpleArrayMap<>();

    private FormatString(String unformatted) {
        this.unformatted = Preconditions.checkNotNull(unformatted);
    }

    public static FormatString from(String unformatted) {
        return new FormatString(unformatted);
    }

    public FormatString replace(String arg, String replacement) {
        validateEntry(arg, replacement);
        // Registering the same arg again overwrites the earlier value.
        replacements.put(arg, replacement);
        return this;
    }

    /**
     * For example, "Hi $name$!" with name set to "Bo" gives "Hi Bo!"; an unknown placeholder is
     * left exactly as written.
     */
    public String format() {
        Matcher matcher = PATTERN.matcher(unformatted);

        // Adds 16 to the template length as spare room for replacements longer than their
        // placeholders.
        final int bufferCapacity = unformatted.length() + 16;
        StringBuffer formatted = new StringBuffer(bufferCapacity);

        while (matcher.find()) {
            String group = matcher.group(1);
            String replacement = replacements.get(group);
            if (replacement != null) {
                // An empty replacement followed by a literal append keeps '$' and '\' in the value
                // from being read as group references.
                matcher.appendReplacement(formatted, "");
                formatted.append(replacement);
            }
        }
        matcher.appendTail(formatted);
        return formatted.toString();
    }

    private void validateEntry(String arg, String replacement) {
        // Null checks throw IllegalArgumentException rather than NullPointerException.
        Preconditions.checkArgument(arg != null, "Argument cannot be null");
        Preconditions.checkArgument(replacement != null, "Value cannot be null");
    }
}
