/*
 * The client's end of a connectivity broadcast: NetworkConnectivityReceiver calls exactly one of
 * the three abstract methods for each check. If a reachabilityNotifier has been set, it gets onGC
 * when this callback is finalized.
 */
package com.quadafen.android.platformservices.core.callbacks;

import android.content.Intent;

/**
 * This is the passed callback to the NetworkReceiver to callback the client
 */
public abstract class NetworkReceiverCallback {
    String uniqueId;
    ReachabilityNotifier reachabilityNotifier;

    public abstract void onReachable(Intent intent, String type, String subtype);
    public abstract void onUnreachable(Intent intent, String type, String subtype);

    public abstract void onConnectedButNotReachable(Intent intent, String type, String subtype);

    public NetworkReceiverCallback(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void finalize(){
        if(reachabilityNotifier!=null){
            reachabilityNotifier.onGC();
        }
    }
}
