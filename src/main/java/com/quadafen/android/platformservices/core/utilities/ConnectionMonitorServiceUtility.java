/*
 * Keeps one NetworkReceiverCallback per category and answers connectivity and reachability queries
 * for NetworkConnectivityReceiver. checkNetworkValidity sends an HTTP request to every URL in
 * validationSiteList; the first response to arrive decides whether the network counts as
 * reachable. networkPoller, whenever it runs, compares the current connection state with the
 * stored isConnected and reports changes to networkPollingCallback. It reposts itself on handler
 * while pollNetwork is true.
 */
package com.quadafen.android.platformservices.core.utilities;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.badoo.mobile.util.WeakHandler;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.platformservices.core.callbacks.NetworkPollingCallback;
import com.quadafen.android.platformservices.core.callbacks.NetworkReceiverCallback;
import com.quadafen.android.platformservices.core.callbacks.PlatformCallback;
import com.quadafen.android.platformservices.core.callbacks.ServiceRegistryValidationCallback;
import com.quadafen.android.platformservices.core.model.PlatformComponentCategory;
import com.quadafen.android.platformservices.core.model.PlatformServiceUtility;
import com.quadafen.android.platformservices.core.receivers.NetworkConnectivityReceiver;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * Needed to register with Network Receiver
 */
public class ConnectionMonitorServiceUtility implements PlatformServiceUtility {

    ConnectivityManager connectivityManager;
    WifiManager wifiManager;
    /**
     * ConcurrentHashMap rejects null values, so registering a null callback throws
     * NullPointerException. Registering a second callback for a category replaces the first.
     */
    ConcurrentHashMap<PlatformComponentCategory,NetworkReceiverCallback> receiverCallbackMap;
    ArrayList<String> validationSiteList;
    WeakHandler handler;
    private final String TAG = ConnectionMonitorServiceUtility.class.getSimpleName();

    private final String reachabilitySite;

    /**
     * Static, so every instance shares it; 1000 ms means one poll per second.
     */
    static int  POLLING_FREQUENCY_MS = 1000;
    /**
     * Both isConnected() and networkPoller write this field. The poller reports only when its own
     * reading differs from the stored value.
     */
    boolean isConnected = false;
    boolean isConnectionValid = false;
    boolean pollNetwork = false;

    /**
     * Polls the network state and reports changes
     */
    private final Runnable networkPoller = new Runnable() {
        @Override
        public void run() {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // This test is stricter than isConnected(), because it also requires isAvailable().
            boolean isConnectedCurrent = (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting());
            // Only changes are reported. A change from false to true fires execute(true) once, and
            // later polls stay silent until the state flips again.
            if(isConnected != isConnectedCurrent){
                isConnected = isConnectedCurrent;
                if(networkPollingCallback!=null){
                    networkPollingCallback.execute(isConnected);
                }

            }
            // pollNetwork is checked after the work is done, so clearing it lets the current run
            // finish and stops any further reposts.
            if (pollNetwork) {
                handler.postDelayed(networkPoller, POLLING_FREQUENCY_MS);
            }
        }
    };
    /*
    Listens to network events
        */
    NetworkConnectivityReceiver networkValidityCallback;

    NetworkPollingCallback networkPollingCallback;

    ServiceRegistryValidationCallback serviceRegistryValidationCallback;


    /**
     * The constructed reachabilitySite is always the first URL checked.
     */
    public ConnectionMonitorServiceUtility(ConnectivityManager connectivityManager, WifiManager wifiManager, String reachabilitySite){
      this.connectivityManager = connectivityManager;
      this.reachabilitySite = reachabilitySite;
      this.wifiManager = wifiManager;
      networkValidityCallback = null;
      networkPollingCallback = null;
      serviceRegistryValidationCallback = null;
      receiverCallbackMap = new ConcurrentHashMap<PlatformComponentCategory,NetworkReceiverCallback>();
      validationSiteList = new ArrayList<String>();
      validationSiteList.add(reachabilitySite);
    }

    public void addReachabilityJsonUrl(String jsonObjectUrl){
        validationSiteList.add(jsonObjectUrl);
    }

    /**
     * This map is read on every connectivity broadcast.
     */
    public void addReceiverNetworkMonitor( PlatformComponentCategory category , NetworkReceiverCallback nrc) {
        receiverCallbackMap.put(category, nrc);
        Util.Log("NETWORK MONITOR",receiverCallbackMap.toString());

    }

    public NetworkReceiverCallback getReceiverNetworkMonitor(PlatformComponentCategory category){
        return receiverCallbackMap.get(category);
    }

    public boolean isConnected(){
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // isConnectedOrConnecting counts a network that is still connecting as connected.
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            return isConnected;
    }

   /**
    * The parameter shadows the field of the same name, and only the parameter is called.
    */
   public void checkNetworkValidity(final PlatformCallback<Boolean> networkValidityCallback){
       PlatformCallback<String> urlCallback = new PlatformCallback<String>() {
           // The requests run concurrently. getAndSet ensures only the first response reaches the
           // caller; with two URLs, the second response is ignored even if it would have parsed.
           private AtomicBoolean executedOnce = new AtomicBoolean(false);
           @Override
           public void execute(String responseModel) {
               if(!executedOnce.getAndSet(true)){
                   try {
                       // A response that parses as a JSON object marks the connection valid. A
                       // JSONException marks it invalid.
                       JSONObjectInstrumentation.init(responseModel);
                       isConnectionValid =  true;

                   } catch (JSONException e) {
                       isConnectionValid = false;
                   }
                   networkValidityCallback.execute(isConnectionValid);
               }

           }
       };
       for(String reachabilityJsonUrl : validationSiteList){
           // No context is passed to the request task.
           Util.makeHTTPRequest(null,reachabilityJsonUrl,urlCallback);
       }

   }

}
