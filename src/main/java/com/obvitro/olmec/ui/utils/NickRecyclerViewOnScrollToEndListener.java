package com.obvitro.olmec.ui.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onScrolledToEnd only when scrolling settles, not on every scroll frame. It can fire again
 * on each later idle state near the end, so the callback must tolerate repeated calls.
 */
public abstract class NickRecyclerViewOnScrollToEndListener extends RecyclerView.OnScrollListener {

    private final int endThreshold;
    private final LinearLayoutManager layoutManager;

    public NickRecyclerViewOnScrollToEndListener(int endThreshold, LinearLayoutManager layoutManager) {
        this.endThreshold = endThreshold;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // stops on completion of animation
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // always possible there are no list items at all, or only entirely visible items
            int totalItemCount = layoutManager.getItemCount();
            // Example: with endThreshold 3 and 20 items, this fires once position 17 is visible,
            // because 3 + 17 >= 20.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // call once view matching this given indexed value has come into view
            if (endThreshold + lastVisibleItem >= totalItemCount) {
                onScrolledToEnd();
            }
        }
    }

    public abstract void onScrolledToEnd();
}
