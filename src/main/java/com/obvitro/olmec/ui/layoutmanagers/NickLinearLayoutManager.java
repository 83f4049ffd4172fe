package com.obvitro.olmec.ui.layoutmanagers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class NickLinearLayoutManager extends LinearLayoutManager {
    /**
     * Only the most recently posted deferred scroll is kept here for cancellation on detach.
     */
    private SmoothScrollRunnable currentSmoothScrollRunnable;

    public NickLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The target is past the items the current state knows about. After 100 ms the request
        // comes back through RecyclerView.smoothScrollToPosition and this check again, so it keeps
        // reposting until the item exists.
        if (position >= state.getItemCount()) {
            // The state of the RecyclerView at this moment doesn't have all the data
            // needed for the smooth scroll. Post the request to run on later
            currentSmoothScrollRunnable = new SmoothScrollRunnable(recyclerView, position);
            recyclerView.postDelayed(currentSmoothScrollRunnable, 100);
        } else {
            doSmoothScrollToPosition(recyclerView, state, position);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Cancel any queued smooth scroll because the recycler view is being detached.
        view.removeCallbacks(currentSmoothScrollRunnable);
    }

    /**
     * Hook for subclasses to change how in-range scrolls run; deferred requests also end up here.
     */
    protected void doSmoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    static class SmoothScrollRunnable implements Runnable {
        private final RecyclerView recyclerView;
        private final int position;

        public SmoothScrollRunnable(RecyclerView recyclerView, int position) {
            this.recyclerView = recyclerView;
            this.position = position;
        }

        @Override
        public void run() {
            recyclerView.smoothScrollToPosition(position);
        }

    }
}
