/*
 * Handles connectivity broadcasts. It reads the NetworkInfo extra and, for each
 * PlatformComponentCategory that has a registered callback, picks an outcome. If the broadcast
 * reports DISCONNECTED and a fresh query also finds no connection, the callback gets
 * onUnreachable. Otherwise an asynchronous reachability check decides between onReachable and
 * onConnectedButNotReachable.
 */
package com.quadafen.android.platformservices.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quadafen.android.platformservices.core.PlatformServiceManager;
import com.quadafen.android.platformservices.core.callbacks.NetworkReceiverCallback;
import com.quadafen.android.platformservices.core.callbacks.PlatformCallback;
import com.quadafen.android.platformservices.core.model.PlatformComponentCategory;
import com.quadafen.android.platformservices.core.utilities.Util;

/**
 * Receives network notifications
 */

public class NetworkConnectivityReceiver extends BroadcastReceiver {
    PlatformServiceManager platformServiceManager;

    public NetworkConnectivityReceiver(PlatformServiceManager psmObj){
        platformServiceManager = psmObj;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        if(networkInfo == null){
            return;
        }
        Util.Log("NETWORK TYPE: ",networkInfo.toString());

        // Categories without a callback are skipped, so only registered categories are notified.
        for(PlatformComponentCategory category : PlatformComponentCategory.values()) {
            final NetworkReceiverCallback callback = platformServiceManager.getConnectivityService().getReceiverNetworkMonitor(category);
            if(callback == null){
                continue;
            }

            final String nIType = networkInfo.getState().toString();
            final String nType = networkInfo.getExtraInfo();
            // Both conditions must hold. A DISCONNECTED broadcast while another network is still
            // connected goes to the reachability check instead of onUnreachable.
            if(nIType.contains("DISCONNECTED") && !(platformServiceManager.getConnectivityService().isConnected())) {

                if(intent.hasExtra("otherNetwork")){
                    Util.Log("DISCONNECTED"," disposed disconnect, a second true DISCONNECT will follow");
                    // This is a return, not a continue, so when the intent carries "otherNetwork"
                    // every remaining category is skipped too.
                    return;
                }else{
                    callback.onUnreachable(intent,nIType,nType);
                }
            }else{

                    // Each category with a callback starts its own check, so three registered
                    // categories cause three rounds of HTTP requests.
                    platformServiceManager.getConnectivityService().checkNetworkValidity(new PlatformCallback<Boolean>() {
                        @Override
                        public void execute(Boolean bObj) {
                            if(bObj) {
                                callback.onReachable(intent,nIType,nType);
                            }else{
                                callback.onConnectedButNotReachable(intent,nIType,nType);
                            }


                        }
                    });

            }
        }
    }
}
