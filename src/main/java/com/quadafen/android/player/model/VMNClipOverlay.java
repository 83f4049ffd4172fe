/*
 * Describes one image overlay on a clip: its image format, source URI, a start and end time
 * normalized to milliseconds, a width and height, and two float factors. Instances never change
 * after construction and compare by every field, so a HashSet such as the clip builder's overlay
 * set drops exact duplicates.
 */
package com.quadafen.android.player.model;

import java.io.Serializable;
import java.net.URI;
import java.util.concurrent.TimeUnit;

public class VMNClipOverlay implements Serializable
{
    public enum ImageFormat
    {
        PNG,
        JPEG,
        WEBP,
        UNKNOWN
    }

    private final ImageFormat format;
    private final float xFactor;
    private final float yFactor;
    private final long startTime;
    private final long endTime;
    private final int width;
    private final int height;
    private final URI src;

    public VMNClipOverlay(final ImageFormat format, final URI src, final long startTime, final long endTime, final TimeUnit unit,
                          final int width, final int height, final float xFactor, final float yFactor)
    {
        this.format = format;
        this.src = src;
        // Both times are stored in milliseconds regardless of the given unit, so 3 SECONDS becomes
        // 3000; toMillis saturates at Long.MAX_VALUE on overflow.
        this.startTime = unit.toMillis(startTime);
        this.endTime = unit.toMillis(endTime);
        this.width = width;
        this.height = height;
        this.xFactor = xFactor;
        this.yFactor = yFactor;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final VMNClipOverlay that = (VMNClipOverlay)o;

        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f distinct, unlike the
        // == operator.
        return Float.compare(that.xFactor, xFactor) == 0 &&
               Float.compare(that.yFactor, yFactor) == 0 &&
               startTime == that.startTime &&
               endTime == that.endTime &&
               width == that.width &&
               height == that.height &&
               format == that.format &&
               src.equals(that.src);
    }

    @Override
    public int hashCode()
    {
        int result = format.hashCode();
        // -0.0f == +0.0f is true, so both zeros hash to 0 here; the two zeros are already unequal
        // under equals, so hashes stay consistent.
        result = 31 * result + (xFactor != +0.0f ? Float.floatToIntBits(xFactor) : 0);
        result = 31 * result + (yFactor != +0.0f ? Float.floatToIntBits(yFactor) : 0);
        result = 31 * result + (int)(startTime ^ (startTime >>> 32));
        result = 31 * result + (int)(endTime ^ (endTime >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + src.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "VMNClipOverlay{" +
               "format=" + format +
               ", xFactor=" + xFactor +
               ", yFactor=" + yFactor +
               ", startTime=" + startTime +
               ", endTime=" + endTime +
               ", width=" + width +
               ", height=" + height +
               ", src=" + src +
               '}';
    }
}
