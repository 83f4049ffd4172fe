/*
 * Callback contract through which the related-tray adapter reports selection changes and added
 * batches, passing its full list.
 */
package com.obvitro.blue.ui.tv.video.adapters;

import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

public interface TVRelatedTrayAdapterSelectedItemHandler {

    void onItemSelected(List<NickContent> allItems, NickContent selectedItem);
    void onItemsAdded(List<NickContent> allItems, List<NickContent> addedItems);

}
