/*
 * Tracks connectivity in two ways. It asks the system ConnectivityManager whether a Wi-Fi,
 * Ethernet or mobile link is up. It also probes a URL taken from app resources on a background
 * HandlerThread and feeds each result into the shared ChangeNotifier.
 * startCheckActiveInternetConnection must run before stopCheckActiveInternetConnection, and before
 * any broadcast that arrives while checking is on, because both use the handler that start
 * creates. As a BroadcastReceiver, onReceive reruns the probe at once while checking is on;
 * otherwise it only posts a ConnectivityChangeEvent on the app-wide event bus.
 */
package com.obvitro.olmec.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.obvitro.olmec.R;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import io.reactivex.subjects.BehaviorSubject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NickConnectivityManager extends BroadcastReceiver {

    private final ConnectivityManager connectivityManager;
    private final InternetConnectionStatus.ChangeNotifier internetConnectionStatusChangeNotifier;
    private final Context appContext;
    /**
     * volatile because onReceive reads it without taking the instance lock, while all writes
     * happen under that lock.
     */
    private volatile boolean isActiveInternetCheckEnabled;

    private Handler activeInternetConnectionHandler;

    /**
     * Runs on the handler thread. It probes first, outside the lock, because the network call can
     * take up to about 4 s. Then, under the lock, it drops the result if checking was stopped in
     * the meantime; otherwise it publishes the result and schedules itself again 45 s later.
     */
    private final Runnable checkInternetConnectionRunnable = new Runnable() {
        @Override
        public void run() {
            final boolean isConnected = checkActiveInternetConnection();
            synchronized (NickConnectivityManager.this) {
                if (!isActiveInternetCheckEnabled) {
                    return;
                }
                internetConnectionStatusChangeNotifier.setCurrentStatus(InternetConnectionStatus.from(isConnected));
                activeInternetConnectionHandler.postDelayed(this, 45000L);
            }
        }
    };

    public NickConnectivityManager(final Context appContext,
                                   final ConnectivityManager connectivityManager,
                                   final InternetConnectionStatus.ChangeNotifier internetConnectionStatusChangeNotifier) {
        this.appContext = appContext;
        this.connectivityManager = connectivityManager;
        this.internetConnectionStatusChangeNotifier = internetConnectionStatusChangeNotifier;
    }

    public boolean isConnectedWiFiOrEthernet() {
        final boolean isConnectedWifi = checkDeviceConnection(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        final boolean isConnectedEthernet = checkDeviceConnection(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET));
        return isConnectedWifi || isConnectedEthernet;
    }

    public boolean isConnectedMobile() {
        return checkDeviceConnection(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }

    public boolean hasActiveInternetConnection() {
        // The probe state is checked first. If it is not ACTIVE, for example UNKNOWN after a stop,
        // the link checks are skipped and the result is false.
        return internetConnectionStatusChangeNotifier.hasActiveConnection() && (isConnectedWiFiOrEthernet() || isConnectedMobile());
    }

    public BehaviorSubject<Boolean> getActiveConnectionSubject() {
        return internetConnectionStatusChangeNotifier.getActiveConnectionSubject();
    }

    public void startCheckActiveInternetConnection() {
        // The HandlerThread is created once and reused across start and stop cycles, because stop
        // removes callbacks but does not quit the thread.
        if (activeInternetConnectionHandler == null) {
            final HandlerThread handlerThread = new HandlerThread("connectivity-check");
            handlerThread.start();
            activeInternetConnectionHandler = new Handler(handlerThread.getLooper());
        }
        synchronized (this) {
            isActiveInternetCheckEnabled = true;
            // Posting right away gives a first result without waiting for the 45 s period.
            activeInternetConnectionHandler.post(checkInternetConnectionRunnable);
        }
    }

    public void stopCheckActiveInternetConnection() {
        synchronized (this) {
            // Callbacks are removed and the flag is cleared under the same lock the runnable
            // takes. A probe already in flight therefore discards its result instead of
            // rescheduling.
            activeInternetConnectionHandler.removeCallbacks(checkInternetConnectionRunnable);
            isActiveInternetCheckEnabled = false;
            // A move to UNKNOWN updates the notifier silently, so observers get no event for the
            // stop.
            internetConnectionStatusChangeNotifier.setCurrentStatus(InternetConnectionStatus.UNKNOWN);
        }
    }

    private boolean checkDeviceConnection(NetworkInfo networkInfo) {
        // getNetworkInfo returns null for a network type the device does not support; that counts
        // as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (isActiveInternetCheckEnabled) {
            // Restarts the probe cycle immediately instead of waiting for the next 45 s tick.
            resetCheckActiveInternetConnection();
        } else {
            notifyInternetConnectionChanged();
        }
    }

    private void notifyInternetConnectionChanged() {
        NickConnectivityEventBus.getInstance().post(new ConnectivityChangeEvent());
    }

    private boolean checkActiveInternetConnection() {
        HttpURLConnection urlConnection = null;
        try {
            final URL url = new URL(appContext.getString(R.string.connectivity_check_url));
            urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            // Asks the server to close the socket after this single request rather than keeping it
            // alive.
            urlConnection.setRequestProperty("Connection", "close");
            // Bounds the connect and read phases, at 2000 ms each.
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(2000);
            urlConnection.connect();
            // Only HTTP 204 counts as connected. A 200, a redirect or an error page all yield
            // false.
            return urlConnection.getResponseCode() == 204;
        } catch (IOException e) {
            // Any I/O failure is treated as no internet connection.
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private void resetCheckActiveInternetConnection() {
        // Removing before posting leaves exactly one pending runnable, so a burst of broadcasts
        // does not stack up several probe loops.
        activeInternetConnectionHandler.removeCallbacks(checkInternetConnectionRunnable);
        activeInternetConnectionHandler.post(checkInternetConnectionRunnable);
    }
}
