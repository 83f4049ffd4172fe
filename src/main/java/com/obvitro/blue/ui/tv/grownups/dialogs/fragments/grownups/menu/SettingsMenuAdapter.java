/*
 * Shows settings menu items as text rows in a RecyclerView and sends each row's click to that
 * item's accept method with one shared click visitor, so the item's type picks the action. setData
 * replaces the whole list and redraws every row, while addItem and replaceItem change single
 * positions of the stored list in place.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;

import java.util.Collections;
import java.util.List;

public class SettingsMenuAdapter extends RecyclerView.Adapter<SettingsMenuAdapter.ViewHolder> {

    private final SettingsMenuItemClickVisitor clickVisitor;
    /**
     * Starts empty so getItemCount returns zero before setData runs; setData keeps the caller's
     * list itself, so later addItem and replaceItem calls write into that same list.
     */
    private List<SettingsMenuItem> items = Collections.emptyList();

    public SettingsMenuAdapter(SettingsMenuItemClickVisitor clickVisitor) {
        this.clickVisitor = clickVisitor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while the row layout's root view is a TextView; attachToRoot is
        // false because RecyclerView attaches the row itself.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tv_settings_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SettingsMenuItem item = items.get(position);
        holder.title.setText(item.title());
        // The listener captures the item bound at this moment, so when the holder is rebound to
        // another position, that position's item replaces it.
        holder.title.setOnClickListener(view -> item.accept(clickVisitor));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<SettingsMenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(SettingsMenuItem item, int position) {
        // A negative position fails here with IllegalArgumentException, while a position past the
        // end is left to the list's own add, for example position 3 on a two-item list.
        Preconditions.checkArgument(position >= 0, "Position must be a positive value");
        items.add(position, item);
    }

    public void replaceItem(SettingsMenuItem item, int position) {
        Preconditions.checkArgument(position >= 0, "Position must be a positive value");
        items.set(position, item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public ViewHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

}
