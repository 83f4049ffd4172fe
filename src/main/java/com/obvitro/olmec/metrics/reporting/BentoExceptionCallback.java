/*
 * Receives exceptions raised inside the Bento SDK, logs them, and records them with the crash
 * manager under the REPORTING tag.
 */
package com.obvitro.olmec.metrics.reporting;

import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.quadafen.android.bento.facade.IExceptionCallback;

import timber.log.Timber;

public class BentoExceptionCallback implements IExceptionCallback {

    private final NickCrashManager nickCrashManager;

    public BentoExceptionCallback(NickCrashManager nickCrashManager) {
        this.nickCrashManager = nickCrashManager;
    }

    @Override
    public void handleException(Throwable throwable) {
        handleBentoError(throwable);
    }

    private void handleBentoError(Throwable throwable) {
        Timber.e(throwable, "Bento Exception: %s", throwable.getMessage());
        if (nickCrashManager != null) {
            // Throwables that are not Exceptions, such as Errors, are wrapped in a new Exception,
            // so an Exception is always what gets recorded.
            nickCrashManager.saveCaughtException(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), "REPORTING");
        }
    }
}
