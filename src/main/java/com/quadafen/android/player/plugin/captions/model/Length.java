package com.quadafen.android.player.plugin.captions.model;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TTML length such as "80%", "18px", "1.5em" or "2c": a number and its unit ("" when none).
 */
public class Length implements Serializable {
    private static final Pattern LENGTH = Pattern.compile("^\\s*([+-]?\\d*\\.?\\d+)\\s*([a-zA-Z%]*)\\s*$");

    private final float value;
    private final String unit;

    /**
     * @throws IllegalArgumentException if the text is not a number followed by an optional unit.
     */
    public Length(String text) {
        Matcher m = LENGTH.matcher(text);
        if (!m.matches()) {
            throw new IllegalArgumentException("invalid length: " + text);
        }
        value = Float.parseFloat(m.group(1));
        unit = m.group(2);
    }

    public float getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        return value + unit;
    }
}
