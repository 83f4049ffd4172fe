/*
 * Gathers player failures: setContext keeps keyed values, and fail adds them to each exception,
 * logs it by level and passes it to the registered delegates. The context map and delegate set are
 * guarded by the instance lock, while logging and delegate calls run outside it.
 */
package com.quadafen.util;

import com.quadafen.functional.Consumer;
import com.quadafen.log.PLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Logs each failure, adds the context set so far to it, then calls the delegates in registration
 * order on the failing thread. A delegate that throws is logged and the others still run.
 */
public class BaseErrorHandler implements ErrorHandler {
    private final String TAG = Utils.generateTagFor(this);
    private final Map<String, Object> context = new LinkedHashMap<>();
    /**
     * Registering the same delegate twice keeps one entry, at its first position.
     */
    private final Set<Consumer<PlayerException>> delegates = new LinkedHashSet<>();

    @Override
    public void fail(PlayerException exception) {
        List<Consumer<PlayerException>> copy;
        // The delegates are copied under the lock, so they run without it, and a delegate that
        // registers or unregisters during dispatch does not change this round's list.
        synchronized (this) {
            for (Map.Entry<String, Object> entry : context.entrySet()) {
                exception.addContext(entry.getKey(), entry.getValue());
            }
            copy = new ArrayList<>(delegates);
        }
        // FATAL and CRITICAL log as errors; every other level logs as a warning.
        switch (exception.getLevel()) {
            case FATAL:
            case CRITICAL:
                PLog.e(TAG, "Player failure", exception);
                break;
            default:
                PLog.w(TAG, "Player failure", exception);
        }
        for (Consumer<PlayerException> delegate : copy) {
            try {
                delegate.accept(exception);
            } catch (RuntimeException e) {
                PLog.e(TAG, "Error delegate failed", e);
            }
        }
    }

    @Override
    public synchronized void setContext(String key, Object value) {
        if (value == null) {
            context.remove(key);
        } else {
            context.put(key, value);
        }
    }

    @Override
    public synchronized void registerDelegate(Consumer<PlayerException> delegate) {
        delegates.add(delegate);
    }

    @Override
    public synchronized void unregisterDelegate(Consumer<PlayerException> delegate) {
        delegates.remove(delegate);
    }

    /**
     * After close, fail still logs but adds no context and calls no delegates.
     */
    @Override
    public synchronized void close() {
        delegates.clear();
        context.clear();
    }
}
