/*
 * Filters the provider picker list by what the user types and hands the result back to the
 * TveListAdapter it came from. performFiltering always starts from the list the adapter held when
 * this filter was built, so both narrowing and widening a query work on the full set.
 * publishResults then swaps the adapter's list for the matches. Lists not flagged as USA providers
 * also get PickerFragment's shared "don't see your provider" item for any non-empty query.
 */
package com.quadafen.android.tveauthcomponent.ui.adapters;

import android.widget.Filter;

import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.ui.PickerFragment;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MvpdFilter extends Filter {

    private TveListAdapter mAdapter;
    /**
     * Captured once in the constructor; later setObjects calls replace the adapter's list but not
     * this reference.
     */
    private List<TveListItem> mOriginalValues;
    private boolean isUSAProvidersList = false;

    public MvpdFilter(TveListAdapter adapter, boolean isUSAProvidersList) {
        super();
        this.mAdapter = adapter;
        this.isUSAProvidersList = isUSAProvidersList;
        this.mOriginalValues = mAdapter.getObjects();
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {

        FilterResults filterResults = new FilterResults();

        List<TveListItem> resultedList = new ArrayList<>();

        if (charSequence == null || charSequence.length() == 0 || charSequence.equals(" ")) {
            // An empty query shows everything, and the copy keeps later additions out of the
            // captured list.
            resultedList = new ArrayList<>(mOriginalValues);
        }

        if (charSequence != null && charSequence.length() >= 1) {

            for (TveListItem providerListItem : mOriginalValues) {

                if (providerListItem != null) {
                    List<String> filterValues = new ArrayList<>();
                    MvpdExt mvpd = providerListItem.getMvpdExt();
                    String displayName = mvpd.getDisplayName();
                    String alternateName = mvpd.getAltName();
                    List<String> alternateNamesList = new ArrayList<>();
                    if (alternateName != null) {
                        // Alternate names come as one string split on comma plus space, so "Foo,
                        // Bar" yields "Foo" and "Bar".
                        String[] splittedAltNames = alternateName.split(", ");
                        alternateNamesList = Arrays.asList(splittedAltNames);
                    }

                    if (displayName != null) {
                        filterValues.add(displayName);
                        filterValues.addAll(CommonUtils.splitNameForFilter(displayName));
                    }
                    if (alternateNamesList.size() > 0) {
                        filterValues.addAll(alternateNamesList);
                        for (String altName : alternateNamesList) {
                            filterValues.addAll(CommonUtils.splitNameForFilter(altName));
                        }
                    }

                    // The match is a case-insensitive prefix test in the default locale against
                    // full names and their split pieces, so "ba" matches an alternate name "Bar".
                    // The break adds each item only once even when several names match.
                    for (String fValue : filterValues) {
                        if (fValue.toLowerCase(Locale.getDefault())
                                .startsWith(charSequence.toString().toLowerCase(Locale.getDefault()))) {
                            resultedList.add(providerListItem);
                            break;
                        }
                    }
                }
            }

            if (!isUSAProvidersList) {
                addDontSeeItem(resultedList);
            }
        }

        filterResults.values = resultedList;
        filterResults.count = resultedList.size();

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        mAdapter.setObjects((List<TveListItem>) filterResults.values);
        // A non-USA list with a non-empty query always holds at least the appended item, so it
        // never reaches the invalidated branch.
        if (filterResults.count > 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetInvalidated();
        }

    }

    void addDontSeeItem(List<TveListItem> resultedList) {
        boolean isAlreadyPresent = false;
        for (TveListItem item : resultedList) {
            // MvpdExt is compared by reference, so only the exact item PickerFragment hands out
            // counts as present; when missing it is appended at the end.
            if (PickerFragment.getDontSeeYourProviderItem().getMvpdExt() ==
                    item.getMvpdExt()) {
                isAlreadyPresent = true;
            }
        }
        if (!isAlreadyPresent) {
            resultedList.add(PickerFragment.getDontSeeYourProviderItem());
        }
    }
}
