/*
 * Immutable record of one keyframe in a Flump layer: all twelve fields are final, set only by the
 * constructor and exposed only through getters. It is Serializable, and its FlumpPoint fields
 * write their own x and y, so a whole keyframe can be written to and read from an object stream.
 */
package com.obvitro.olmec.media.flump.models;

import java.io.Serializable;

/**
 * One keyframe of a layer: the frame it starts at, how many frames it lasts, the symbol or movie it
 * shows (ref, may be null) and its transform.
 */
public class FlumpKeyframe implements Serializable {

    /**
     * Kept fixed so that keyframes written earlier stay readable; a field change that breaks the
     * stored layout would need a new value, which makes older stored data unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final int index;
    private final int duration;
    private final String ref;
    /**
     * Records separately whether a location was given, so callers can tell a missing loc from one
     * set to a point. The constructor does not check this flag against loc.
     */
    private final boolean locDefined;
    private final FlumpPoint loc;
    private final FlumpPoint scale;
    private final FlumpPoint skew;
    private final FlumpPoint pivot;
    private final boolean visible;
    private final float alpha;
    private final boolean tweened;
    private final int ease;

    /**
     * Arguments are stored in the given order with no checks or copies. FlumpPoint is a PointF,
     * whose x and y are mutable, so a caller that changes a point after construction also changes
     * this keyframe.
     */
    @SuppressWarnings("PMD.ExcessiveParameterList")
    public FlumpKeyframe(int index, int duration, String ref, boolean locDefined, FlumpPoint loc, FlumpPoint scale,
                         FlumpPoint skew, FlumpPoint pivot, boolean visible, float alpha, boolean tweened, int ease) {
        this.index = index;
        this.duration = duration;
        this.ref = ref;
        this.locDefined = locDefined;
        this.loc = loc;
        this.scale = scale;
        this.skew = skew;
        this.pivot = pivot;
        this.visible = visible;
        this.alpha = alpha;
        this.tweened = tweened;
        this.ease = ease;
    }

    public int getIndex() {
        return index;
    }

    public int getDuration() {
        return duration;
    }

    public String getRef() {
        return ref;
    }

    public boolean isLocDefined() {
        return locDefined;
    }

    public FlumpPoint getLoc() {
        return loc;
    }

    public FlumpPoint getScale() {
        return scale;
    }

    public FlumpPoint getSkew() {
        return skew;
    }

    public FlumpPoint getPivot() {
        return pivot;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isTweened() {
        return tweened;
    }

    public int getEase() {
        return ease;
    }
}
