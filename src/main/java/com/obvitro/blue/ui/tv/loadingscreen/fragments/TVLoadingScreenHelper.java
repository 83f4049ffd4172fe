/*
 * Coordinates showing and dismissing the TV loading-screen dialog through NickDialogManager.
 * show() displays the dialog and registers this helper as its callback. The dialog is dismissed
 * only once the fragment has reported that the minimum time was reached and the caller has
 * reported loadComplete(), in either order. The helper's own Callback is then told that the dialog
 * was dismissed.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments;

import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

public class TVLoadingScreenHelper implements TVBaseLoadingScreenDialogFragment.Callback {

// ******************************* INSTANCE VARIABLES ***************************************

    private final NickDialogManager nickDialogManager;
    private final NickDialog tvLoadingScreenDialog;
    private boolean minimumLoadTimeReached;
    private boolean loadComplete;
    private boolean isShown;
    private Callback callback;

// *********************************** CONSTRUCTORS ******************************************

    public TVLoadingScreenHelper(NickDialogManager nickDialogManager, NickDialog tvLoadingScreenDialog) {
        this.nickDialogManager = nickDialogManager;
        this.tvLoadingScreenDialog = tvLoadingScreenDialog;
    }

// ********************************** PUBLIC METHODS *****************************************

    public void show() {
        // The cast assumes the manager returns a TVBaseLoadingScreenDialogFragment for this
        // dialog; any other returned type throws a ClassCastException here.
        TVBaseLoadingScreenDialogFragment dialogFragment = (TVBaseLoadingScreenDialogFragment) nickDialogManager.show(tvLoadingScreenDialog);
        dialogFragment.setCallback(this);
        isShown = true;
    }
    public boolean isShown() {
        return isShown;
    }

    public void loadComplete() {
        // Example: with a 2000 ms minimum, calling loadComplete() at 500 ms only sets this flag,
        // and dismissal waits for onMinimumLoadTimeReached.
        loadComplete = true;
        dismissDialogIfAble();
    }

// ***************************** VIEW HANDLER INTERFACE ************************************

    @Override
    public void onMinimumLoadTimeReached() {
        minimumLoadTimeReached = true;
        dismissDialogIfAble();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

// ********************************* PRIVATE METHODS *****************************************

    private void dismissDialogIfAble() {
        // Nothing here clears either flag, so both stay true after a dismissal.
        if (minimumLoadTimeReached && loadComplete) {
            nickDialogManager.dismiss(tvLoadingScreenDialog);
            isShown = false;
            callback.onDialogDismissed();
        }
    }
    // ******************************** HELPER OBJECTS *************************************************

    public interface Callback {
        void onDialogDismissed();
    }

}
