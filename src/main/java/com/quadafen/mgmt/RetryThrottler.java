/*
 * Blocks repeated attempts on a key for a time after that key's action fails. throttle first looks
 * up a failure record, and while that record is recent it throws FailureTooRecentException without
 * running the action. Otherwise it runs the action and, on a RuntimeException, records the failure
 * before rethrowing. Expired records are dropped by getRecentFailure on lookup and by update
 * across all keys.
 */
package com.quadafen.mgmt;

import com.quadafen.functional.Supplier;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RetryThrottler implements Updatable {
    
    public static class FailureTooRecentException extends RuntimeException {
        public final Object key;
        
        public FailureTooRecentException(Object key, FailureRecord failureRecord) {
            // The wait shown is computed when the exception is built: a record due at t+1000 and
            // seen at t+300 reports 700 ms. The recorded failure becomes this exception's cause.
            super(String.format("Request with matching URL failed too recently; retrying in %s ms (key=%s)", failureRecord.nextRetryAt - System.currentTimeMillis(), key), failureRecord.cause);
            this.key = key;
        }
    }
    
    private final Map<Object, FailureRecord> retrySleeps = new ConcurrentHashMap<Object, FailureRecord>(10);
    private final long startingRetryInterval;
    
    public RetryThrottler(int startingRetryInterval, TimeUnit unit) {
        // Stored in milliseconds; for example, 2 SECONDS becomes 2000.
        this.startingRetryInterval = TimeUnit.MILLISECONDS.convert(startingRetryInterval, unit);
    }
    
    public <T> T throttle(Object key, Supplier<T> action) {
        FailureRecord record = getRecentFailure(key);
        if (record != null && isRecent(record)) {
            throw new FailureTooRecentException(key, record);
        }
        else {
            try {
                return action.get();
            }
            catch (RuntimeException e) {
                putRecentFailure(key, e);
                throw e;
            }
        }
    }
    
    private static class FailureRecord {
        
        private final long nextRetryAt;
        private final int count;
        private final Throwable cause;

        FailureRecord(long nextRetryAt, int count, Throwable cause) {
            this.nextRetryAt = nextRetryAt;
            this.count = count;
            this.cause = cause;
        }
    }
    
    private boolean isRecent(FailureRecord failureRecord) {
        return failureRecord != null && System.currentTimeMillis() < failureRecord.nextRetryAt;
    }
    
    private FailureRecord getRecentFailure(Object key) {
        // The lock makes reading and removing an expired record one step relative to
        // putRecentFailure and update.
        synchronized (retrySleeps) {
            FailureRecord record = retrySleeps.get(key);
            if (! isRecent(record)) {
                retrySleeps.remove(key);
                record = null;
            }
            return record;
        }
    }
    
    private void putRecentFailure(Object key, Throwable cause) {
        synchronized (retrySleeps) {
            FailureRecord old = retrySleeps.get(key);
            // The first failure on a key blocks it for startingRetryInterval. For example, with
            // 1000 ms the key is blocked until now + 1000, with count 1. A failure while a record
            // stands raises its count, and the key is then blocked for count intervals.
            retrySleeps.put(key, old != null ? new FailureRecord(System.currentTimeMillis() + startingRetryInterval * (old.count + 1), old.count + 1, cause) : new FailureRecord(System.currentTimeMillis() + startingRetryInterval, 1, cause));
        }
    }
    
    @Override
    public void update() {
        // Iterating over a copy of the keys lets entries be removed inside the loop. Each record
        // is read again under the lock because it may have been replaced in the meantime.
        for (Object key : new HashSet<Object>(retrySleeps.keySet())) {
            synchronized (retrySleeps) {
                FailureRecord failureRecord = retrySleeps.get(key);
                if (failureRecord != null && ! isRecent(failureRecord)) {
                    retrySleeps.remove(key);
                }
            }
        }
    }
    
}
