/*
 * Models a playhead position in two interchangeable forms: Absolute, milliseconds from the start
 * of a whole content item, and Indexed, a clip index plus milliseconds into that clip. Each form
 * converts to the other through a VMNContentItem, which supplies clip lookup and clip start
 * positions. Zero positions are shared singletons, and ZERO, any Absolute at 0 and any Indexed at
 * clip 0 offset 0 all equal ZERO with hash 0.
 */
package com.quadafen.android.player.model;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

/**
 A generalized playhead position model allowing for implementation independent representation of stream positions.  All
 methods MUST honor instance equality.

 NOTE: Since PlayheadPosition makes a frequent appearance in player events and message handlers we will be aggressively
 caching singletons for discrete values where possible to avoid allocation overhead.
 */
public abstract class PlayheadPosition implements Serializable
{
    public static Absolute absolutePosition(final long position, final TimeUnit unit)
    {
        // Only an exact 0 input gets the singleton. Other values are converted to milliseconds, so
        // 3 SECONDS becomes 3000 ms, and 500 MICROSECONDS becomes a new Absolute at 0 that still
        // equals the singleton by value.
        return position == 0 ? ABSOLUTE_ZERO : new Absolute(unit.toMillis(position));
    }


    public static Indexed indexedPosition(final int clipIndex, final long offset, final TimeUnit unit)
    {
        // The clip index is kept as given; only the offset is converted to milliseconds.
        return clipIndex == 0 && offset == 0 ? INDEXED_ZERO : new Indexed(clipIndex, unit.toMillis(offset));
    }


    public abstract Indexed asIndexed(final VMNContentItem contentItem);


    public abstract Absolute asAbsolute(final VMNContentItem contentItem);


    @Override
    public String toString()
    {
        return super.toString();
    }


    public static class Absolute extends PlayheadPosition implements Comparable<Absolute>
    {
        private final long position;  // measured in milliseconds


        private Absolute(final long position)
        {
            this.position = position;
        }


        public long getPosition(final TimeUnit unit)
        {
            return unit.convert(position, MILLISECONDS);
        }


        @Override
        public Indexed asIndexed(final VMNContentItem contentItem)
        {
            // Finds the clip holding this position and subtracts that clip's absolute start, so
            // 75000 ms in a clip starting at 60000 ms becomes offset 15000 at that clip's index.
            final VMNClip clip = contentItem.getClipContaining(this);

            return new Indexed(contentItem.getClipIndex(clip), this.position - contentItem.getClipStartPosition(clip).position);
        }


        @Override
        public Absolute asAbsolute(final VMNContentItem contentItem)
        {
            return this;
        }


        public Absolute add(final long amount, final TimeUnit units)
        {
            // The amount is converted to milliseconds first, so add(2, SECONDS) on 1000 ms yields
            // 3000 ms.
            return new Absolute(position + units.toMillis(amount));
        }


        public long distance(final Absolute to, final TimeUnit unit)
        {
            // Signed result of to minus this, so a target before this position gives a negative
            // distance.
            return unit.convert(to.position - position, MILLISECONDS);
        }


        public Absolute clamp(final Absolute lowest, final Absolute highest)
        {
            // Below lowest returns lowest, at or above highest returns highest, otherwise this:
            // with bounds 0 and 10000 ms, 12000 becomes 10000 and -5 becomes 0.
            return (position >= lowest.position) ? ((position >= highest.position) ? highest : this) : lowest;
        }

        public Absolute clampTo(final VMNContentItem contentItem)
        {
            // With an end position, the result is clamped between zero and that end taken as
            // absolute; without one, the position is returned unchanged, even when negative.
            return contentItem.getEndPosition().transform(p -> clamp(ABSOLUTE_ZERO, p.asAbsolute(contentItem))).orElse(this);
        }


        @Override
        public int compareTo(final Absolute o)
        {
            // Explicit comparisons avoid the overflow that subtracting two longs could cause.
            return position < o.position ? -1 :
                ((position > o.position) ? 1 : 0);
        }


        @Override
        public boolean equals(final Object o)
        {
            // A zero Absolute also equals ZERO, which keeps equality symmetric with ZERO.equals,
            // and its hash of 0 matches ZERO's. An Absolute and an Indexed never equal each other,
            // even when both are at zero, because of the class check.
            return this == o || (((position == 0) && ((o == ZERO) || (o == ABSOLUTE_ZERO))) || ! (o == null || getClass() != o.getClass()) && position == ((Absolute) o).position);
        }


        @Override
        public int hashCode()
        {
            return (int) (position ^ (position >>> 32));
        }


        @Override
        public String toString()
        {
            return "Absolute[" + position + "]";
        }
    }


    public static class Indexed extends PlayheadPosition implements Comparable<Indexed>
    {
        private final int index;    // zero-based
        private final long offset;  // measured in milliseconds


        private Indexed(final int index, final long offset)
        {
            this.index = index;
            this.offset = offset;
        }


        public int getIndex()
        {
            return index;
        }


        public long getOffset(final TimeUnit unit)
        {
            return unit.convert(offset, MILLISECONDS);
        }


        @Override
        public Indexed asIndexed(final VMNContentItem contentItem)
        {
            return this;
        }


        @Override
        public Absolute asAbsolute(final VMNContentItem contentItem)
        {
            // Inverse of Absolute.asIndexed: the clip's absolute start plus the offset.
            return contentItem.getClipStartPosition(index).add(offset, MILLISECONDS);
        }


        @Override
        public int compareTo(final Indexed o)
        {
            // Orders by clip index first, then by offset, so (1, 90000) sorts before (2, 0).
            return index < o.index ? -1 :
                (index > o.index ?  1 :
                    (offset < o.offset ? -1 : (offset > o.offset ? 1 : 0)));
        }


        @Override
        public boolean equals(final Object o)
        {
            if (this == o) return true;
            // A zero Indexed also equals ZERO. Its hash is 0, like that of ZERO.
            if (index == 0 && offset == 0 && o == ZERO) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Indexed indexed = (Indexed) o;

            return index == indexed.index && offset == indexed.offset;

        }


        @Override
        public int hashCode()
        {
            int result = index;
            result = 31 * result + (int) (offset ^ (offset >>> 32));
            return result;
        }


        @Override
        public String toString()
        {
            return "PlayheadPosition.Indexed[" + index + ", " + offset + "]";
        }
    }


    /**
     * Shared zero instances returned by the factories and by ZERO's conversions.
     */
    private static final Absolute ABSOLUTE_ZERO = new Absolute(0);
    private static final Indexed INDEXED_ZERO = new Indexed(0, 0);

    /**
     An extra convenience playhead position representing a zero position.
     */
    public static final PlayheadPosition ZERO = new PlayheadPosition() {
        @Override public Indexed asIndexed(final VMNContentItem contentItem)   { return INDEXED_ZERO; }
        @Override public Absolute asAbsolute(final VMNContentItem contentItem) { return ABSOLUTE_ZERO; }

        @Override
        public boolean equals(final Object o)
        {
            // Matches any zero Absolute or zero Indexed by value, not only the singletons, so
            // computed positions that land on zero still equal ZERO.
            return ((o == this) || ((o instanceof Absolute) && ((Absolute)o).position == 0)
                       || ((o instanceof Indexed) && ((Indexed)o).index == 0 && ((Indexed)o).offset == 0));
        }

        @Override public int hashCode() { return 0; }
        @Override public String toString() { return "PlayheadPosition.ZERO"; }
    };
}
