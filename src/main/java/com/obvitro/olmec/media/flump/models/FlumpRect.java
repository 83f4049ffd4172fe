package com.obvitro.olmec.media.flump.models;

import java.io.Serializable;

/**
 * A texture's area in its atlas, stored as edges in pixels.
 */
public class FlumpRect implements Serializable {

    private static final long serialVersionUID = 1L;

    final int left;
    final int top;
    final int right;
    final int bottom;

    public FlumpRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
