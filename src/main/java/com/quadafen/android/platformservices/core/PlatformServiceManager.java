/*
 * Hands out platform service utilities built on the application context, currently only the
 * connection monitor. The first call to getConnectivityService registers a
 * NetworkConnectivityReceiver for CONNECTIVITY_ACTION broadcasts. It then builds a
 * ConnectionMonitorServiceUtility from the system connectivity and wifi managers and the
 * reachability URL in the string resources. The receiver holds this manager and calls
 * getConnectivityService on every broadcast, so it always gets the cached utility. finalize
 * unregisters the receiver.
 */
package com.quadafen.android.platformservices.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.quadafen.android.platformservices.R;
import com.quadafen.android.platformservices.core.model.PlatformComponentCategory;
import com.quadafen.android.platformservices.core.model.PlatformServiceUtility;
import com.quadafen.android.platformservices.core.receivers.NetworkConnectivityReceiver;
import com.quadafen.android.platformservices.core.utilities.ConnectionMonitorServiceUtility;

/**
 * High Level manager of the various platform services
 */
public class PlatformServiceManager {
    PlatformComponentCategory category;
    Context context;
    PlatformServiceUtility connectionMonitorService;
    NetworkConnectivityReceiver networkConnectivityReceiver;


    public PlatformServiceManager(Context context, PlatformComponentCategory category){
        this.category = PlatformComponentCategory.GENERAL;
        // The application context is kept rather than the caller's, because this object holds the
        // context for its whole life and registers a receiver on it.
        this.context = context.getApplicationContext();
        this.category = category;


    }

    public ConnectionMonitorServiceUtility getConnectivityService(){
        // The null check means the receiver is registered and the utility built only once per
        // manager. Later calls return the same instance.
        if(connectionMonitorService == null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(getNetworkConnectivityReceiver(),intentFilter);
            connectionMonitorService = new ConnectionMonitorServiceUtility((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE),(WifiManager)context.getSystemService(Context.WIFI_SERVICE),
                    context.getString(R.string.platform_reachability_url));
        }

        return (ConnectionMonitorServiceUtility) connectionMonitorService;
    }

    private NetworkConnectivityReceiver getNetworkConnectivityReceiver(){
        if(networkConnectivityReceiver == null){
          networkConnectivityReceiver = new NetworkConnectivityReceiver(this);
        }
        return networkConnectivityReceiver;

    }

    @Override
    public void finalize() throws Throwable {
        try{
            // This unregisters the receiver that getConnectivityService registered on the same
            // context.
            context.unregisterReceiver(networkConnectivityReceiver);
        }finally {
            super.finalize();
        }

    }
}
