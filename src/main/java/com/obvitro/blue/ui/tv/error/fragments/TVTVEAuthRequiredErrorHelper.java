/*
 * Shows the TVE auth-required dialog and wires its buttons: dismiss closes the dialog and calls
 * onMoreNickClicked, while confirm only calls onSignInClicked and leaves the dialog open. While
 * listening for TVE events, a completed login whose subscriber is logged in dismisses the dialog.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

public class TVTVEAuthRequiredErrorHelper extends TVErrorHelper<TVTVEAuthRequiredErrorHelper.Listener> {

    private final TVEAuthManager tveAuthManager;

    private final TVErrorDialogFragment.Callback callback = new TVErrorDialogFragment.Callback() {
        @Override
        public void onDismissClicked() {
            dismissDialog(NickTVDialogId.TV_TVE_AUTH_REQUIRED);
            if (getListener().isPresent()) {
                getListener().get().onMoreNickClicked();
            }
        }

        @Override
        public void onConfirmClicked() {
            if (getListener().isPresent()) {
                getListener().get().onSignInClicked();
            }
        }
    };

    /**
     * One instance is kept in a field so stopListeningForTVEEvents unsubscribes the same listener
     * that startListeningForTVEEvents registered.
     */
    private final TVEEventListenerWrapper tveEventListenerWrapper = new TVEEventListenerWrapper() {
        @Override
        public void loginCompleted(TVESubscriber result) {
            // A login that completes without a logged-in subscriber leaves the dialog shown.
            if (result.isLoggedIn()) {
                dismissDialog(NickTVDialogId.TV_TVE_AUTH_REQUIRED);
            }
        }
    };

    public TVTVEAuthRequiredErrorHelper(NickDialogManager dialogManager, TVEAuthManager tveAuthManager) {
        super(dialogManager);
        this.tveAuthManager = tveAuthManager;
    }

    @Override
    protected TVErrorDialogFragment.Callback getCallbackForDialog(NickDialogId dialog) {
        return callback;
    }

    public void onTveAuthRequired() {
        showDialog(NickTVDialogId.TV_TVE_AUTH_REQUIRED);
    }

    public void startListeningForTVEEvents() {
        tveAuthManager.subscribeListener(tveEventListenerWrapper);
    }

    public void stopListeningForTVEEvents() {
        tveAuthManager.unsubscribeListener(tveEventListenerWrapper);
    }

    public interface Listener {
        void onMoreNickClicked();
        void onSignInClicked();
    }
}
