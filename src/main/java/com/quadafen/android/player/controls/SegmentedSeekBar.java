/*
 * A SeekBar that, after its normal drawing, paints a vertical black line at each segment boundary
 * reported by the bound player's current view adapter. Boundaries are scaled against getMax(), so
 * they must be in the same units as the values passed to setPosition and setBufferPosition. Until
 * setPlayerBinding supplies a non-null binding, no lines are drawn.
 */
package com.quadafen.android.player.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SegmentedSeekBar extends SeekBar {
    private final Paint paint = new Paint();

    private MediaControlsPlayerBinding binding;

    public SegmentedSeekBar(Context context) {
        this(context, null);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);
        // The range starts at 1 and must be widened by the caller before progress or boundary
        // values mean anything.
        setMax(1);
    }

    public void setPosition(int progress) {
        setProgress(progress);
    }

    public void setBufferPosition(int progress) {
        setSecondaryProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSegments(canvas);
    }

    public void setPlayerBinding(MediaControlsPlayerBinding value) {
        binding = value;
    }

    private void drawSegments(Canvas canvas) {
        if (binding != null) {

            // Bounds of the progress drawable fix both the track width used for scaling and the
            // vertical extent of each line.
            final Rect seekBounds = this.getProgressDrawable().getBounds();
            final float seekWidth = seekBounds.width();
            final int[] boundaries
                    = binding.currentViewAdapter.get().getSegmentBoundaries();

            for (long segment : boundaries) {
                // Maps a boundary to a pixel offset as a fraction of max. For example, boundary
                // 30000 with max 120000 on a 400 px track gives round(0.25 * 400) = 100.
                final int theStart = Math.round(segment / (float) getMax() * seekWidth);
                final float start = seekBounds.left //use seek bar's offset from drawing area
                        + getPaddingLeft()          //account for padding
                        + theStart                  //and finally use percentage of seek bar
                ;
                canvas.drawLine(start, seekBounds.top, start, seekBounds.bottom, paint);
            }
        }
    }
}
