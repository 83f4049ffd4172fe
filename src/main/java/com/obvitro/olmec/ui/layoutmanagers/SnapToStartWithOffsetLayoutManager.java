package com.obvitro.olmec.ui.layoutmanagers;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear layout manager that snaps items to the start (left or top depending on orientation).
 * This will configure an offset to the items for the scroll to the left or top based on an implementation of
 * {@link ScrollOffset} and will perform smooth scroll to these positions when it is passed in during construction.
 * <p/>
 * {@link MiddleOfListScrollOffset} is provided so that you can create a item list that centers the focused item
 * while scrolling and snaps to the start of the list.
 */
public class SnapToStartWithOffsetLayoutManager extends NickLinearLayoutManager {

    public interface ScrollOffset {
        int getValue(RecyclerView recyclerView, View viewToMakeVisible);
    }

    public static class MiddleOfListScrollOffset implements ScrollOffset {

        @Override
        public int getValue(RecyclerView recyclerView, View viewToMakeVisible) {
            // Uses widths only, so it centers items in a horizontal list. Example: a 1000 px list
            // and a 200 px item give 500 - 100 = 400, so the item starts 400 px in.
            return (recyclerView.getWidth() / 2) - (viewToMakeVisible.getWidth() / 2);
        }
    }

    private final ScrollOffset scrollOffset;

    public SnapToStartWithOffsetLayoutManager(Context context, int orientation, boolean reverseLayout, ScrollOffset scrollOffset) {
        super(context, orientation, reverseLayout);
        this.scrollOffset = scrollOffset;
    }

    @Override
    protected void doSmoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Replaces the default scroller so every in-range smooth scroll gets the snap and offset.
        LinearSmoothScroller linearSmoothScroller = createScroller(recyclerView);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    private LinearSmoothScroller createScroller(final RecyclerView recyclerView) {
        return new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroller needs a direction toward targets that are not laid out yet; the
                // layout manager derives it from its orientation.
                return SnapToStartWithOffsetLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // The given snap preference is ignored. SNAP_TO_START aligns the view's start with
                // the list's start, and adding the offset moves it that many pixels further in.
                // Only dx is adjusted, so vertical scrolls get no offset.
                return super.calculateDxToMakeVisible(view, SNAP_TO_START) + scrollOffset.getValue(recyclerView, view);
            }
        };
    }
}
