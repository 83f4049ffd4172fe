/*
 * Enumerates known image aspect ratios, each pairing a "WxH" label with its width divided by
 * height as a float. For example, 16x9 gives 16 / 9 = 1.7778. Both static lookups forward to one
 * shared resolver.
 */
package com.obvitro.olmec.rest.models;

import android.content.res.Resources;

import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;

public enum NickImageAspectRatio {
    
    x16x9("16x9", 1.7778F),
    x4x3("4x3", 1.3333F),
    x1x1("1x1", 1.0F),
    x89x27("89x27", 3.2962F),
    x58x27("58x27", 2.1481F),
    x25x14("25x14", 1.7857F),
    x20x7("20x7", 2.8571F),
    x29x31("29x31", 0.9354F),
    x192x185("192x185", 1.0378F),
    x2x1("2x1", 2.0F),
    x77x29("77x29", 2.6551F),
    x256x95("256x95", 2.6947F),
    x640x259("640x259", 2.471F),
    /**
     * The label is the reduced form of the constant name: 300 / 280 = 15 / 14 = 1.0714.
     */
    x300x280("15x14", 1.0714F),
    
    /**
     * Fallback entry whose label is "0x0" and whose ratio is 0.
     */
    UNKNOWN("0x0", 0.0F);
    
    /**
     * One instance serves both deprecated lookups, so they cannot differ in behaviour.
     */
    private static final NickImageAspectRatioResolver RESOLVER = new NickImageAspectRatioResolver();
    
    private final String valueString;
    private final float value;
    
    NickImageAspectRatio(String valueString, float value) {
        this.valueString = valueString;
        this.value = value;
    }
    
    public String valueString() {
        return valueString;
    }

    /**
     * @deprecated Use {@link NickImageAspectRatioResolver}
     */
    @Deprecated
    public static NickImageAspectRatio find(String aspectRatioString) {
        return RESOLVER.find(aspectRatioString);
    }

    /**
     * @deprecated Use {@link NickImageAspectRatioResolver}
     */
    @Deprecated
    public static NickImageAspectRatio find(Resources resources, int aspectRatioResId) {
        return RESOLVER.find(resources, aspectRatioResId);
    }
    
}
