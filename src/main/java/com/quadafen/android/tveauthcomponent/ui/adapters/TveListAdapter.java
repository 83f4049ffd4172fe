/*
 * Shows provider display names in a list and supplies the alphabetical section index used for fast
 * scrolling. getItem, getCount and getView read mObjects rather than ArrayAdapter's own storage,
 * which lets MvpdFilter replace the visible list through setObjects. The section tables are built
 * once in the constructor from the first letter of each display name and are not rebuilt when the
 * list is swapped.
 */
package com.quadafen.android.tveauthcomponent.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This is a TV Everywhere picker List-View adapter.
 */
public class TveListAdapter extends ArrayAdapter<TveListItem> implements Filterable, SectionIndexer {

    private static final String LOG_TAG = TveListAdapter.class.getSimpleName();
    protected int resource;
    /**
     * Backing list for getItem, getCount and getView. It starts as the constructor list and is
     * replaced by filter results.
     */
    private List<TveListItem> mObjects;
    private LayoutInflater mInflater;

    private boolean isUSAProvidersList = false;
    private HashMap<String, Integer> alphaIndexer;
    private String[] sections;
    private HashMap<Integer, String> positionToIndexMap;
    private Filter mFilter;

    public TveListAdapter(Context context, int textViewResourceId, List<TveListItem> objects, boolean isUSAProvidersList) {
        super(context, textViewResourceId, objects);
        this.resource = textViewResourceId;
        this.mObjects = objects;
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.isUSAProvidersList = isUSAProvidersList;
        alphaIndexer = new HashMap<>();
        positionToIndexMap = new HashMap<>();

        // Each display name needs at least one character here. For "Cox", "Comcast", "AT&T" this
        // gives alphaIndexer {C=0, A=2}, positionToIndexMap {0=C, 1=C, 2=A} and sections [A, C].
        for (int i = 0; i < objects.size(); i++) {
            String index = Character.toString(objects.get(i).getMvpdExt()
                    .getDisplayName().charAt(0)).toUpperCase(Locale.getDefault());

            if (!alphaIndexer.containsKey(index)) {
                alphaIndexer.put(index, i);
            }
            positionToIndexMap.put(i, index);
        }
        ArrayList<String> array = new ArrayList<>(alphaIndexer.keySet());
        // Natural String order is used, so initials that are digits sort before letters.
        Collections.sort(array);
        sections = new String[array.size()];
        array.toArray(sections);

    }

    /**
     * Does not notify observers; MvpdFilter.publishResults makes the notify call right after.
     */
    public void setObjects(List<TveListItem> objects) {
        mObjects = objects;
    }

    public List<TveListItem> getObjects() {
        return mObjects;
    }

    @Override
    public TveListItem getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TveListItem listItem = getItem(position);
        View view;

        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) {
            holder = new ViewHolder();
            holder.providerTitle = (TextView) view.findViewById(R.id.tve_mvpd_display_name);
            view.setTag(holder);
        }
        if (holder.providerTitle != null && listItem != null) {
            holder.providerTitle.setText(listItem.getMvpdExt().getDisplayName());
        }
        return view;
    }

    @Override
    public int getPositionForSection(int section) {

        int index;

        // A section of zero or below maps to position 0. A section past the end is clamped to the
        // last section, and that section's first position is returned.
        if (section <= 0) {
            index = 0;
        } else if (section >= sections.length) {
            index = sections.length - 1;
            index = alphaIndexer.get(sections[index]);
        } else {
            index = alphaIndexer.get(sections[section]);
        }

        return index;
    }

    @Override
    public int getSectionForPosition(int position) {

        int index = 0;

        // The map reflects the constructor list. A position with no entry gives null, nothing
        // matches, and section 0 is returned.
        String ind = positionToIndexMap.get(position);

        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equalsIgnoreCase(ind)) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * <p>
     * Returns a filter that can be used to constrain data with a filtering
     * pattern.
     * </p>
     * <p>
     * This method is usually implemented by {@link android.widget.Adapter}
     * classes.
     * </p>
     *
     * @return a filter used to constrain data
     */
    @Override
    public Filter getFilter() {
        // The filter is built once, so it captures the list the adapter holds on the first call.
        if (mFilter == null) {
            // The isUSAProvidersList flag decides whether the filter appends the "don't see your
            // provider" item.
            mFilter = new MvpdFilter(this, isUSAProvidersList);
        }
        return mFilter;
    }

    /**
     * Kept on each row view through setTag, so findViewById runs only when a row has no holder
     * yet.
     */
    static class ViewHolder {
        TextView providerTitle;
    }


}
