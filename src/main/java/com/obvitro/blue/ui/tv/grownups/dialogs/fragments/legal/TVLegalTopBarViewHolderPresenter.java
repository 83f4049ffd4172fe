/*
 * Binds each legal top-bar entry to an autofit text view and keeps track of focus along the bar.
 * Every focus change is first passed to the focus handler. The view that gains focus becomes the
 * one selected view. The view that loses focus records the view ids of its neighbours, which
 * callers read through the getters. Text size is either chosen once from all items or left to
 * autofit.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import android.view.View;

import com.obvitro.blue.ui.common.adapters.ViewHolderPresenter;
import com.obvitro.blue.ui.common.utils.TextViewMaxLines;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentPresenter;

import me.grantland.widget.AutofitTextView;

public class TVLegalTopBarViewHolderPresenter extends ViewHolderPresenter<TVLegalTopBarAdapter.TVLegalTopBarViewHolder, TVLegalTopBarAdapter> {

    /**
     * Told about every focus gain and loss of every bound item, before this class updates its own
     * selection or cached ids.
     */
    private final TVLegalDialogFragmentPresenter focusHandler;
    private TextViewMaxLines textViewMaxLines;
    private TVLegalTopBarItemTextSize tvLegalTopBarItemTextSize;

    /**
     * The single view marked selected; null until some item first gains focus.
     */
    private View selectedView;
    /**
     * View ids of the neighbours of the item that last lost focus, or -1 where that item sits at
     * an end of the list.
     */
    private int prevFocusId, nextFocusId; 

    public TVLegalTopBarViewHolderPresenter(
            TVLegalDialogFragmentPresenter focusHandler,
            TextViewMaxLines textViewMaxLines,
            TVLegalTopBarItemTextSize tvLegalTopBarItemTextSize) {
        this.focusHandler = focusHandler;
        this.textViewMaxLines = textViewMaxLines;
        this.tvLegalTopBarItemTextSize = tvLegalTopBarItemTextSize;
    }

    @Override
    public void onBind(TVLegalTopBarAdapter.TVLegalTopBarViewHolder viewHolder, int position) {
        TVLegalItem item = adapter.getItem(position);
        // The item view has to be an AutofitTextView, or this cast throws ClassCastException.
        AutofitTextView textView = (AutofitTextView)viewHolder.getItemView();
        // The view takes the item's own id, so the cached neighbour ids and getSelectedViewId all
        // refer to views by that id.
        textView.setId(item.viewId());
        textView.setText(item.title());
        // Each bind replaces the listener, so the captured position is always the one from the
        // latest bind.
        textView.setOnFocusChangeListener((view, hasFocus) -> {
            focusHandler.handleFocusChange(item, hasFocus);
            if (hasFocus)
                changeSelection(view);
            else
                cacheViewIdsForFocusHandling(position);
            });

        textView.setMaxLines(textViewMaxLines.getTextViewMaxLines(textView));
        // Runs after maxLines is set and may switch autofit off in favour of a fixed size.
        setTextSize(textView);
    }

    /**
     * Valid only once some item has gained focus, since selectedView is null before that.
     */
    public int getSelectedViewId() {
        return selectedView.getId();
    }

    public int getPrevItemViewId() {
        return prevFocusId;
    }

    public int getNextItemViewId() {
        return nextFocusId;
    }

    /**
     * The old view is deselected first, so at most one item is selected at a time.
     */
    private void changeSelection(View view) {
        if (selectedView != null)
            selectedView.setSelected(false);
        selectedView = view;
        selectedView.setSelected(true);
    }

    /**
     * Runs on focus loss. With three items, losing focus at position 0 gives prev -1 and next the
     * id of item 1; at position 2 it gives next -1.
     */
    private void cacheViewIdsForFocusHandling(int position) {
        setNextFocusId(position);
        setPrevFocusId(position);
    }

    private void setNextFocusId(int position) {
        if (position == adapter.getItemCount()-1)
            nextFocusId = -1;
        else
            nextFocusId = adapter.getItem(position + 1).viewId();
    }

    private void setPrevFocusId(int position) {
        if (position == 0)
            prevFocusId = -1;
        else
            prevFocusId = adapter.getItem(position - 1).viewId();
    }

    private void setTextSize(AutofitTextView textView) {
        float textSize = tvLegalTopBarItemTextSize.getTvLegalTopBarItemTextSize(adapter.getData(), textView.getPaint());
        // A result of 0 leaves autofit on. Any other value turns autofit off first, so the fixed
        // size is not refit afterwards.
        if (textSize != 0) {
            textView.setSizeToFit(false);
            textView.setTextSize(textSize);
        }
    }

}
