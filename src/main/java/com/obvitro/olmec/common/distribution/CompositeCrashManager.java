/*
 * Forwards each NickCrashManager call to every manager added through the Builder, in the order
 * they were added. A caller builds it by chaining addNickCrashManager calls and then calling
 * build().
 */
package com.obvitro.olmec.common.distribution;

import android.content.Context;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of NickCrashManager that holds a list of crash managers, then passes down the
 * following calls:
 *
 * - setOnCrashesFoundListener
 * - checkForCrashes
 * - saveCaughtException
 */
public class CompositeCrashManager implements NickCrashManager {

    private List<NickCrashManager> nickCrashManagers = new ArrayList<>();

    private CompositeCrashManager(Builder builder) {
        // The composite keeps the builder's list object itself, so a manager added to the same
        // Builder after build() also receives calls.
        nickCrashManagers = builder.nickCrashManagers;
    }

    @Override
    public void checkForCrashes(Context activityContext) {
        // With no managers, each call does nothing; an exception thrown by one manager stops the
        // loop, so the managers after it are not called.
        for(NickCrashManager nickCrashManager : nickCrashManagers) {
            nickCrashManager.checkForCrashes(activityContext);
        }
    }

    @Override
    public void saveCaughtException(Exception caughtException, String tag) {
        for(NickCrashManager nickCrashManager : nickCrashManagers) {
            nickCrashManager.saveCaughtException(caughtException, tag);
        }
    }

    @Override
    public void setOnCrashesFoundListener(OnCrashesFoundListener onCrashesFoundListener) {
        for(NickCrashManager nickCrashManager : nickCrashManagers) {
            nickCrashManager.setOnCrashesFoundListener(onCrashesFoundListener);
        }
    }

    public static class Builder {

        private List<NickCrashManager> nickCrashManagers = new ArrayList<>();

        public Builder addNickCrashManager(NickCrashManager nickCrashManager) {
            // Nulls are rejected here, so the forwarding loops need no null checks.
            Preconditions.checkNotNull(nickCrashManager, "nickCrashManager must not be mull");
            nickCrashManagers.add(nickCrashManager);
            return this;
        }

        public CompositeCrashManager build() {
            return new CompositeCrashManager(this);
        }

    }
}
