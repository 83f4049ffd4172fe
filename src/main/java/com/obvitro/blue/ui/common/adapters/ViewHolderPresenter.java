package com.obvitro.blue.ui.common.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * Lifecycle:
 *  1. setup(*A) is called
 *  2. onCreate() is called from realViewHolder.onCreate()
 *  3. onBind(*V) is called from realViewHolder.onBind()
 */
public abstract class ViewHolderPresenter<V extends com.obvitro.blue.ui.common.adapters.ViewHolder, A extends RecyclerView.Adapter> {

    // adapter should be available to every presenter
    protected A adapter;

    /**
     * Per the lifecycle above, this runs before onCreate and onBind, so the adapter is already set
     * when they use it.
     */
    public void setup(A adapter) {
        this.adapter = adapter;
    }

    /**
     * Called when the view holder is created.
     */
    public void onCreate(V viewHolder) {
        // no-op by default
    }

    /**
     * Called whenever a new position needs to be presented.
     */
    public void onBind(V viewHolder, int position) {
        // no-op by default
    }
}
