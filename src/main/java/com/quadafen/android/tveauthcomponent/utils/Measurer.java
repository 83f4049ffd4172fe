/*
 * Logs how long named operations take, keyed by the Operation enum. startMeasuringOperation
 * records the current wall-clock time, and stopMeasuringOperation removes that entry and logs the
 * elapsed milliseconds. A second start for the same operation overwrites the first, and a stop
 * without a start logs nothing. All callers share one instance whose map is a plain HashMap.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Measurer {
    private static final String TAG = Measurer.class.getSimpleName();

    public enum Operation {
        CHECK_AUTH_Z,
        CHECK_AUTH_N,
        INITIALIZATION,
        INITIALIZATION_REACHABILITY,
        INITIALIZATION_CONFIGURATION,
        INITIALIZATION_TEXTS,
        INITIALIZATION_WHITELIST,
        INITIALIZATION_FP,
        INITIALIZATION_ELVIS,
        INITIALIZATION_MVPD_DB,
        INITIALIZATION_ACCESSENABLER,
        INITIALIZATION_INIT_CHECK
    }

    /**
     * At most one pending start time per operation.
     */
    private Map<Operation, Long> mMeasuredOperations;

    public static Measurer getInstance() {
        return InstanceHolder.MEASURER;
    }

    private Measurer() {
        mMeasuredOperations = new HashMap<>();
    }

    public void startMeasuringOperation(Operation operation) {
        if (operation != null) {
            mMeasuredOperations.put(operation, System.currentTimeMillis());
        }
    }

    public void stopMeasuringOperation(Operation operation) {
        // The entry is removed before logging, so a second stop logs nothing. Example: a start at
        // 1000 and a stop at 1250 log "INITIALIZATION_TEXTS operation took 250ms to complete".
        Long operationStartTime = mMeasuredOperations.get(operation);
        mMeasuredOperations.remove(operation);

        if (operationStartTime != null) {
            String message = String.format(Locale.ENGLISH, "%s operation took %dms to complete",
                    operation.toString(), System.currentTimeMillis() - operationStartTime);
            Log.i(TAG, message);
        }
    }

    /**
     * Holder idiom: MEASURER is created on the first getInstance call, during class
     * initialization, which the JVM runs once.
     */
    private static class InstanceHolder {
        public static final Measurer MEASURER = new Measurer();
    }
}
