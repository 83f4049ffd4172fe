/*
 * Turns content, related-tray data and D-pad moves into calls on the video view and the related
 * tray adapter. setNickContent fills the text fields, then runs the new-content policy before
 * marking the content as selected in the tray. The highlight methods move the tray's highlighted
 * item and scroll the view to it. The last highlighted item is the only state kept here; it is
 * saved and restored through the instance-state bundle so that showHighlight can return to it.
 */
package com.obvitro.blue.ui.tv.video;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;
import com.obvitro.olmec.common.models.NickTVRating;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

/**
 * handles the state of the {@link TVVideoActivityView} in response to data changes
 */
public class TVVideoActivityViewAdapter {

    private final TVVideoActivityView view;

    private final TVRelatedTrayAdapter relatedTrayAdapter;
    private final UIContentHelper uiContentHelper;
    private final TVVideoActivityViewAdapterOnNewContentSetPolicy onNewContentSetPolicy;

    // note: may be null until an item has been highlighted
    private NickContent latestHighlight;

    public TVVideoActivityViewAdapter(
            TVVideoActivityView view,
            TVRelatedTrayAdapter relatedTrayAdapter,
            UIContentHelper uiContentHelper,
            TVVideoActivityViewAdapterOnNewContentSetPolicy onNewContentSetPolicy) {
        this.view = view;
        this.relatedTrayAdapter = relatedTrayAdapter;
        this.uiContentHelper = uiContentHelper;
        this.onNewContentSetPolicy = onNewContentSetPolicy;
    }

    /* LIFECYCLE */

    public void onSaveInstanceState(Bundle outState) {
        // Stores null when nothing has been highlighted yet; that restores as null, and
        // showHighlight then moves right instead of restoring.
        outState.putParcelable("TVVideoActivityViewAdapter.latest_highlight", latestHighlight);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        latestHighlight = savedInstanceState.getParcelable("TVVideoActivityViewAdapter.latest_highlight");
    }

    /* DATA */

    public void setNickContent(NickContent nickContent) {
        // setup view
        view.setTitle(nickContent.shortTitle());
        view.setDescription(nickContent.description());
        view.setTuneInText(uiContentHelper.getFormattedTuneInText(nickContent));

        NickTVRating rating = nickContent.rating();
        // unrated content clears the previous content's rating
        view.setTVRating(rating);

        // The policy runs before the tray is told about the new selected item.
        onNewContentSetPolicy.onNewContentSet(this);

        // setup related tray
        relatedTrayAdapter.setSelectedItem(nickContent);
        relatedTrayAdapter.notifyItemsSelectedItemChanged();
    }

    public void addRelatedTrayContent(List<NickContent> nickContentList) {
        relatedTrayAdapter.addItems(nickContentList);
        relatedTrayAdapter.notifyItemSetChanged();
        // Added items can shift positions, so the view scrolls to the highlighted item again.
        scrollToHighlightedItem();
    }

    public void setIsAuthenticated(boolean authenticated) {
        relatedTrayAdapter.setAuthenticated(authenticated);
        relatedTrayAdapter.notifyItemsAuthChanged();
    }

    /* USER INTERACTION */

    public void moveHighlightLeft() {
        Optional<NickContent> previousItem = relatedTrayAdapter.getPreviousItemToHighlight();
        if (previousItem.isPresent()) {
            latestHighlight = previousItem.get();
            updateHighlight(latestHighlight);
        }
    }

    public void moveHighlightRight() {
        Optional<NickContent> nextItem = relatedTrayAdapter.getNextItemToHighlight();
        if (nextItem.isPresent()) {
            latestHighlight = nextItem.get();
            updateHighlight(latestHighlight);
        }
    }

    /**
     * Prefers the item to the right; at the right end it falls back to the left, and if neither
     * exists nothing changes.
     */
    public void moveHighlightToAdjacentItem() {
        if (relatedTrayAdapter.getNextItemToHighlight().isPresent()) {
            moveHighlightRight();
        } else {
            moveHighlightLeft();
        }
    }

    public void performRelatedTrayItemClick() {
        int selectedItemPosition = relatedTrayAdapter.getHighlightedItemPosition();
        // The click is handed to the view using the tray's highlighted position.
        view.performRelatedTrayItemClick(selectedItemPosition);
    }

    public void showHighlight() {
        // Before any highlight exists, the first show moves right from the tray's current
        // highlight.
        if (latestHighlight == null) {
            moveHighlightRight();
        } else {
            updateHighlight(latestHighlight);
        }
    }

    public void hideHighlight() {
        // Passing null clears the tray highlight but keeps latestHighlight, so the next
        // showHighlight brings back the same item.
        updateHighlight(null);
    }

    /* PRIVATES */

    private void updateHighlight(NickContent item) {
        relatedTrayAdapter.setHighlightedItem(item);
        relatedTrayAdapter.notifyItemsHighlightedItemChanged();
        scrollToHighlightedItem();
    }

    private void scrollToHighlightedItem() {
        int selectedItemPosition = relatedTrayAdapter.getHighlightedItemPosition();
        // Only positions of 0 or more scroll; -1 and below are skipped.
        if (selectedItemPosition > -1) {
            view.smoothScrollToPosition(selectedItemPosition);
        }
    }
}
