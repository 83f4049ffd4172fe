package com.obvitro.olmec.media.flump.models;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * One symbol's image: the atlas file it sits in, its area there, its origin and the scale factor
 * of its texture group.
 */
public class FlumpTexture implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String symbol;
    private final String file;
    private final FlumpRect rect;
    private final FlumpPoint origin;
    private final float scaleFactor;

    public FlumpTexture(String symbol, String file, FlumpRect rect, FlumpPoint origin, float scaleFactor) {
        this.symbol = symbol;
        this.file = file;
        this.rect = rect;
        this.origin = origin;
        this.scaleFactor = scaleFactor;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFile() {
        return file;
    }

    /**
     * A new Rect on each call, so callers may change it freely.
     */
    public Rect getRect() {
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
