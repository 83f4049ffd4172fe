package com.quadafen.android.player.model;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 A value object for convenience applying an offset to a stream without the use of primitive types
 */
public class StreamOffset implements Serializable
{
    public static final StreamOffset NO_OFFSET = new StreamOffset(0, TimeUnit.MILLISECONDS);

    private final long offset;


    public StreamOffset(final long offset, final TimeUnit unit)
    {
        // Stored in milliseconds. Finer units truncate, so 1500 microseconds is kept as 1 ms.
        this.offset = unit.toMillis(offset);
    }

    @Override
    public String toString()
    {
        return "StreamOffset(" + offset + "ms)";
    }
}
