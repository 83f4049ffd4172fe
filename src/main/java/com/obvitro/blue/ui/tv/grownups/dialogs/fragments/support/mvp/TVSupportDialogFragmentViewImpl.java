/*
 * Dialog view for TV support that hands its presenter to the base dialog view and writes
 * description text into the descriptionTextView inherited from that base class.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVSupportDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVSupportDialogFragmentPresenter>
        implements TVSupportDialogFragmentView {

// *********************************** CONSTRUCTORS ****************************************

    public TVSupportDialogFragmentViewImpl(TVSupportDialogFragmentPresenter presenter) {
        super(presenter);
    }

// *********************************** PUBLIC METHODS ****************************************
    @Override
    public void setDescriptionText(String descriptionText) {
        // The string is passed straight to the text view, with no trimming or substitution in
        // between.
        descriptionTextView.setText(descriptionText);
    }
}
