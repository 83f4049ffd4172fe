package com.quadafen.android.player.model;

import java.util.concurrent.TimeUnit;

public class Model
{
    /*
    Apply an arbitrary position to a rendition providing a declared seek range.  If the rendition has no duration,
    return the position clamped only at zero.  Otherwise the position value will be clamped to one unit
    short of the given rendition's duration.
    */
    public static long clampToRendition(final VMNRendition r, final long positionMillis, final TimeUnit unit)
    {
        // Negative positions become 0. With a duration of 10000 and a position of 12000 the result
        // is 9999. With no duration, a non-negative position passes through unchanged.
        return positionMillis >= 0 ? r.getDuration(unit).transform(d -> Math.min(positionMillis, d - 1)).orElse(positionMillis) : 0;
    }
}
