/*
 * Immutable record of a playhead move between two positions, tagged with a change type. Its length
 * needs a content item because either end may be a clip-relative position that must first be
 * turned into an absolute one.
 */
package com.quadafen.android.player.model;

import com.quadafen.util.Utils;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class PlayheadInterval implements Serializable
{
    public static PlayheadInterval interval(final PlayheadPosition from, final PlayheadPosition to, final PlayheadChangeType type)
    {
        return new PlayheadInterval(from, to, type);
    }


    private final PlayheadPosition from;
    private final PlayheadPosition to;
    private final PlayheadChangeType type;


    /**
     * Each argument passes through Utils.requireArgument, and its returned value is what gets
     * stored.
     */
    public PlayheadInterval(final PlayheadPosition from, final PlayheadPosition to, final PlayheadChangeType type)
    {
        this.from = Utils.requireArgument("from", from);
        this.to   = Utils.requireArgument("to", to);
        this.type = Utils.requireArgument("type", type);
    }


    public PlayheadPosition getFrom()
    {
        return from;
    }


    public PlayheadPosition getTo()
    {
        return to;
    }


    /**
     * Both ends become absolute milliseconds and the result is to minus from, converted with
     * TimeUnit truncation: from 1000 ms to 3500 ms in SECONDS gives 2, and a backward move gives a
     * negative length.
     */
    public long getLength(final VMNContentItem contentItem, final TimeUnit unit)
    {
        return from.asAbsolute(contentItem).distance(to.asAbsolute(contentItem), unit);
    }


    public PlayheadChangeType getType()
    {
        return type;
    }


    @Override
    public String toString()
    {
        return "PlayheadInterval<" + type + ": " + from + ".." + to + ">";
    }


    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayheadInterval that = (PlayheadInterval) o;

        // Uses PlayheadPosition equality, so an end of ZERO matches an absolute or indexed zero,
        // and their shared hash of 0 keeps hashCode consistent with this.
        if (!from.equals(that.from)) return false;
        if (!to.equals(that.to)) return false;
        return type == that.type;

    }


    @Override
    public int hashCode()
    {
        int result = from.hashCode();
        result = 31 * result + to.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }
}
