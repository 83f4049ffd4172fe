/*
 * Shows network-related error dialogs and closes the two connection dialogs once the network is
 * back. A connection counts only when the device is on Wi-Fi or Ethernet and also has active
 * internet. Every dialog it shows gets the same callback: its dismiss button checks the connection
 * and, only if it is up, closes the no-connection and connection-lost dialogs and tells the
 * listener; the confirm button does nothing.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

public class TVNetworkErrorHelper extends TVErrorHelper<TVNetworkErrorHelper.Listener> {

    private final NickConnectivityManager connectivityManager;

    private final TVErrorDialogFragment.Callback callback = new TVErrorDialogFragment.Callback() {
        @Override
        public void onDismissClicked() {
            // While still offline the click is ignored and the dialog stays up.
            if (hasNetworkConnection()) {
                // No connection error
                dismissDialog(NickTVDialogId.TV_NO_CONNECTION_ERROR);
                // Network connection lost error
                dismissDialog(NickTVDialogId.TV_CONNECTION_LOST_ERROR);
                if (getListener().isPresent()) {
                    getListener().get().onNetworkConnectionFixed();
                }
            }
        }

        @Override
        public void onConfirmClicked() { }
    };

    public TVNetworkErrorHelper(NickDialogManager dialogManager, NickConnectivityManager connectivityManager) {
        super(dialogManager);
        this.connectivityManager = connectivityManager;
    }

    public void handleCantLoadLobbyProblem() {
        // Example: offline gives the no-connection dialog; online but with the lobby failing gives
        // the can't-load-lobby dialog instead.
        if (!hasNetworkConnection()) {
            showDialog(NickTVDialogId.TV_NO_CONNECTION_ERROR);
        } else {
            showDialog(NickTVDialogId.TV_CANT_LOAD_LOBBY_ERROR);
        }
    }

    public void handleCantLoadPropertyProblem() {
        showDialog(NickTVDialogId.TV_CANT_LOAD_PROPERTY_ERROR);
    }

    public void checkNetworkLostConnection() {
        if (!hasNetworkConnection()) {
            showDialog(NickTVDialogId.TV_CONNECTION_LOST_ERROR);
        }
    }

    @Override
    protected TVErrorDialogFragment.Callback getCallbackForDialog(NickDialogId dialog) {
        return callback;
    }

    private boolean hasNetworkConnection() {
        return connectivityManager.isConnectedWiFiOrEthernet() &&
                connectivityManager.hasActiveInternetConnection();
    }

    /**
     * Dismisses both connection dialogs, since either may be the one shown; it neither checks
     * connectivity nor tells the listener.
     */
    public void dismissNetworkErrorDialogIfShown() {
        // No connection error
        dismissDialog(NickTVDialogId.TV_NO_CONNECTION_ERROR);
        // Network connection lost error
        dismissDialog(NickTVDialogId.TV_CONNECTION_LOST_ERROR);
    }

    public interface Listener {
        void onNetworkConnectionFixed();
    }
}
