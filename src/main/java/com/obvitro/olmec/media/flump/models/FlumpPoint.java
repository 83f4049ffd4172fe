package com.obvitro.olmec.media.flump.models;

import android.graphics.PointF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An x, y pair of a keyframe or texture. It is a PointF so the renderer reads it directly; x and y
 * are written out by hand because PointF itself is not Serializable.
 */
public class FlumpPoint extends PointF implements Serializable {

    private static final long serialVersionUID = 1L;

    public FlumpPoint(float x, float y) {
        super(x, y);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeFloat(x);
        out.writeFloat(y);
    }

    private void readObject(ObjectInputStream in) throws IOException {
        x = in.readFloat();
        y = in.readFloat();
    }
}
