/*
 * Base for reporting delegates that wrap a vendor SDK. init runs the subclass's SDK setup and
 * marks the delegate initialized only if that setup succeeds. report either sends at once or, when
 * queueing is on, holds data until the SDK is initialized and the app config has loaded. The
 * config-loaded flag and every queue read or write happen while holding the queue's own lock, so
 * handleAppConfigLoading and reportOrQueue cannot interleave. A failing init is logged and passed
 * to the crash manager instead of being thrown.
 */
package com.obvitro.olmec.metrics.reporting;

import android.content.Context;

import com.obvitro.olmec.common.distribution.NickCrashManager;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

abstract class AbstractReportDelegate<T> implements ReportDelegate<T> {

    /**
     * Holds context maps reported before the delegate was ready, and is also the lock object for
     * every queue operation.
     */
    private final Queue<HashMap<String, Object>> contextDataQueue;
    private AtomicBoolean appConfigLoaded;
    protected final NickCrashManager nickCrashManager;
    protected boolean isInitialized;
    protected boolean isQueueEnabled;

    AbstractReportDelegate(NickCrashManager nickCrashManager, boolean isQueueEnabled) {
        this.contextDataQueue = new LinkedBlockingQueue<>();
        this.appConfigLoaded = new AtomicBoolean(false);
        this.nickCrashManager = nickCrashManager;
        this.isInitialized = false;
        this.isQueueEnabled = isQueueEnabled;
    }

    @Override
    public void init(Context context) {
        // If initializeReportingSDK throws, isInitialized stays false, so a queueing delegate
        // keeps appending to the queue instead of draining it.
        try {
            initializeReportingSDK(context);
            this.isInitialized = true;
        } catch (Exception exception) {
            Timber.e(exception, exception.getMessage());
            if (nickCrashManager != null) {
                nickCrashManager.saveCaughtException(exception, "REPORTING");
            }
        }
    }

    @Override
    public void report(HashMap<String, Object> contextData) {
        if (isQueueEnabled) {
            reportOrQueue(contextData);
        } else {
            reportImmediately(contextData);
        }
    }

    abstract void initializeReportingSDK(Context context) throws Exception;

    abstract void reportImmediately(HashMap<String, Object> contextData);

    /**
     * Both callers here hold the queue lock. Entries are reported in insertion order and then
     * cleared together.
     */
    protected void drainQueue() {
        if (!contextDataQueue.isEmpty()) {
            for(HashMap<String, Object> contextData : contextDataQueue) {
                reportImmediately(contextData);
            }
            contextDataQueue.clear();
        }
    }

    protected void handleAppConfigLoading() {
        synchronized (contextDataQueue) {
            // compareAndSet lets only the first config-loaded event drain. If init has not
            // finished by then, the flag is still set, and the first report after init drains the
            // queue before sending itself.
            if (appConfigLoaded.compareAndSet(false, true) && isInitialized) {
                drainQueue();
            }
        }
    }

    private void reportOrQueue(HashMap<String, Object> contextData) {
        synchronized (contextDataQueue) {
            // Example: the config has loaded but init failed, so each report is appended. Once
            // both conditions hold, the earlier entries go out before the new one, which keeps the
            // order.
            if (!(appConfigLoaded.get() && isInitialized)) {
                contextDataQueue.add(contextData);
            } else {
                drainQueue();
                reportImmediately(contextData);
            }
        }
    }
}
