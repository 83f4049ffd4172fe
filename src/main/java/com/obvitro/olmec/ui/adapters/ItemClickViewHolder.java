/*
 * Turns a click on a RecyclerView row into a call carrying the row's adapter position, so an
 * adapter can react to item clicks without giving each row its own listener.
 */
package com.obvitro.olmec.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.common.base.Preconditions;

public class ItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final OnItemViewClickListener itemViewClickListener;

    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }

    public ItemClickViewHolder(View itemView, OnItemViewClickListener itemViewClickListener) {
        super(itemView);
        Preconditions.checkNotNull(itemViewClickListener, "itemViewClickListener must not be null.");
        this.itemViewClickListener = itemViewClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = getAdapterPosition();
        // NO_POSITION comes back while the row is being removed or still awaits layout, so such
        // clicks are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemViewClickListener.onItemViewClick(adapterPosition);
        }
    }
}
