/*
 * RecyclerView adapter for the legal top bar. It holds the item list, while binding and the
 * selected, previous and next view ids are delegated to a shared presenter. setup must be called
 * to link the presenter to this adapter, and setData replaces the list and refreshes all rows.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.adapters.DefaultViewHolder;

import java.util.Collections;
import java.util.List;

public class TVLegalTopBarAdapter extends RecyclerView.Adapter<TVLegalTopBarAdapter.TVLegalTopBarViewHolder> {
    private final TVLegalTopBarViewHolderPresenter presenter;

    /**
     * Starts empty, so the count is 0 until setData is called.
     */
    private List<TVLegalItem> items = Collections.emptyList();

    public TVLegalTopBarAdapter(TVLegalTopBarViewHolderPresenter presenter) {
        this.presenter = presenter;
    }

    public void setup() {
        presenter.setup(this);
    }

    @Override
    public TVLegalTopBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the root of the item layout to be a TextView, else a
        // ClassCastException is thrown here.
        TextView tvLegalTopBarItem = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_legal_top_bar_item, parent, false);
        TVLegalTopBarViewHolder viewHolder = new TVLegalTopBarViewHolder(tvLegalTopBarItem, presenter);
        viewHolder.onCreate();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TVLegalTopBarViewHolder holder, int position) {
        // Binding is by position only; the presenter reads the item through this adapter.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps a reference to the caller's list and redraws every row.
     */
    public void setData(List<TVLegalItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<TVLegalItem> getData() {
        return this.items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list, including any
     * position before setData.
     */
    public TVLegalItem getItem(int position) {
        return items.get(position);
    }

    public int getSelectedViewId() {
        return presenter.getSelectedViewId();
    }

    public int getPrevItemViewId() {
        return presenter.getPrevItemViewId();
    }

    public int getNextItemViewId() {
        return presenter.getNextItemViewId();
    }

    static class TVLegalTopBarViewHolder extends DefaultViewHolder<TVLegalTopBarViewHolderPresenter> {
        TVLegalTopBarViewHolder(TextView title, TVLegalTopBarViewHolderPresenter presenter) {
            super(title, presenter);
        }

        public TextView getItemView() {
            return (TextView) itemView;
        }
    }
}
