/*
 * Supplies themed text rows for a Spinner from a fixed string array. The closed spinner and its
 * drop-down list both go through one helper that reuses row views through a tag holder. The closed
 * view uses the spinner font color, while drop-down rows get the item font color and an item
 * background color, all read from the Theme each time a row is bound.
 */
package com.quadafen.socialmedia.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.model.view.theme.Theme;

public class StyledArrayAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Count, items and ids all index into this array, so an item's id is simply its position.
     */
    private String[] stringArray;
    private Theme theme;

    public StyledArrayAdapter(Context context, String[] stringArray, Theme theme) {
        this.inflater = LayoutInflater.from(context);
        this.stringArray = stringArray;
        this.theme = theme;
    }

    @Override
    public int getCount() {
        return this.stringArray.length;
    }

    @Override
    public Object getItem(int position) {
        return stringArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getViewHelper(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Only drop-down rows get the item background; the closed spinner view keeps the
        // background from its layout.
        View view = this.getViewHelper(position, convertView, parent, true);

        // Style view
        view.setBackgroundColor(theme.getSpinnerStyle().getItemBackgroundColor());

        return view;
    }

    /**
     * Inflates dialog_spinner_item for a new row and caches its TextView in a ListContent tag, so
     * a recycled convertView skips the lookup. Styling is reapplied on every call, because a
     * recycled row may last have been bound with the other text color.
     */
    private View getViewHelper(int position, View convertView, ViewGroup parent, boolean isDropdown) {
        ListContent holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.dialog_spinner_item, null);
            holder = new ListContent();
            holder.textView = (TextView) convertView.findViewById(R.id.spinner_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ListContent) convertView.getTag();
        }

        holder.textView.setTypeface(theme.getBaseStyle().getTypeface());

        int textColor = isDropdown ? theme.getSpinnerStyle().getItemFontColor() : theme.getSpinnerStyle().getFontColor();
        holder.textView.setTextColor(textColor);
        // The size is in dip, so unlike the sp sizes ThemeStyler uses, it does not follow the
        // user's font scale.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, theme.getSpinnerStyle().getFontSize());
        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // throwing.
        holder.textView.setText("" + this.stringArray[position]);

        return convertView;
    }

    static class ListContent {
        TextView textView;
    }
}
