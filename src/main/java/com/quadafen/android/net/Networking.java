/*
 * Reports what kind of network is active by reading the system ConnectivityManager's active
 * NetworkInfo and mapping its type to a ConnectionType.
 */
package com.quadafen.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadafen.net.ConnectionType;

/**
 * Android-specific networking helpers.
 */
public class Networking {

    public static ConnectionType getCurrentConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return ConnectionType.None;
        }
        ConnectionType type;
        switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                type = ConnectionType.Cellular;
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = ConnectionType.Wifi;
                break;
            // Any other active type (ethernet or bluetooth, for example) is reported as None, the
            // same as having no active network.
            default:
                type = ConnectionType.None;
        }
        return(type);
    }
}
