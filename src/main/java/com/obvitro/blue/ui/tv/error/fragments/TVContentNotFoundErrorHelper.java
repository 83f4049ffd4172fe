/*
 * Shows the content-fetch-failed error dialog and wires its buttons: dismiss closes that dialog,
 * then tells the listener, if one is set, through onMoreNickClicked; confirm does nothing. The
 * same callback is returned for every dialog id.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

public class TVContentNotFoundErrorHelper extends TVErrorHelper<TVContentNotFoundErrorHelper.Listener> {

    private final TVErrorDialogFragment.Callback callback = new TVErrorDialogFragment.Callback() {
        @Override
        public void onDismissClicked() {
            dismissDialog(NickTVDialogId.TV_CONTENT_FETCH_FAILED);
            if (getListener().isPresent()) {
                getListener().get().onMoreNickClicked();
            }
        }

        @Override
        public void onConfirmClicked() {
        }
    };

    public TVContentNotFoundErrorHelper(NickDialogManager dialogManager) {
        super(dialogManager);
    }

    @Override
    protected TVErrorDialogFragment.Callback getCallbackForDialog(NickDialogId dialog) {
        return callback;
    }

    /**
     * Goes through TVErrorHelper.showDialog, which attaches callback to the shown fragment.
     */
    public void onContentFetchFailed() {
        showDialog(NickTVDialogId.TV_CONTENT_FETCH_FAILED);
    }

    public interface Listener {
        void onMoreNickClicked();
    }
}
