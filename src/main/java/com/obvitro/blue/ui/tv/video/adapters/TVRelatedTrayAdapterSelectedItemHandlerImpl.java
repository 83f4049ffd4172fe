/*
 * Hides the selected item from the related-tray list by removing it in place and remembering its
 * index, then puts it back at that index when another item is selected. After items are added, the
 * selected item is removed again if the list contains it. The stored index starts at -1, so the
 * first selection restores nothing.
 */
package com.obvitro.blue.ui.tv.video.adapters;

import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

public class TVRelatedTrayAdapterSelectedItemHandlerImpl implements TVRelatedTrayAdapterSelectedItemHandler {

    private NickContent selectedItem;
    private int selectedItemOriginalPosition = -1;

    @Override
    public void onItemsAdded(List<NickContent> allItems, List<NickContent> addedItems) {
        if (allItems.contains(selectedItem)) hideSelectedItem(allItems);
    }

    @Override
    public void onItemSelected(List<NickContent> allItems, NickContent selectedItem) {
        restoreSelectedItem(allItems);
        this.selectedItem = selectedItem;
        hideSelectedItem(allItems);
    }

    private void restoreSelectedItem(List<NickContent> allItems) {
        if (selectedItemOriginalPosition != -1) allItems.add(selectedItemOriginalPosition, selectedItem);
    }

    private void hideSelectedItem(List<NickContent> allItems) {
        selectedItemOriginalPosition = allItems.indexOf(selectedItem);
        allItems.remove(selectedItem);
    }
}
