/*
 * Persists a single value, the epoch-millisecond time the BALA terms were last accepted, under one
 * shared-preference key, and gives code in the same package calls to store it, read it and test
 * whether it exists.
 */
package com.obvitro.olmec.bala;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * Helper class to access and manage local data regarding the BALA notification module
 */
public class BalaNotifierDataRepo {

    private final NickSharedPrefManager sharedPrefManager;

    public BalaNotifierDataRepo(NickSharedPrefManager sharedPrefManager) {
        this.sharedPrefManager = Preconditions.checkNotNull(sharedPrefManager, "NickSharedPrefManager instance must not be null");
    }

    void storeLastAcceptanceDateMillis(long dateMillis) {
        sharedPrefManager.setAppPreference("bala.terms.last.accepted.time", dateMillis);
    }

    long retrieveLastAcceptanceDateMillis() {
        // The cast unboxes whatever the preference manager returns;
        // shouldCheckForNewBalaNotification calls hasStoredLastAcceptanceDateMillis before this
        // read.
        return (Long) sharedPrefManager.getAppPreference("bala.terms.last.accepted.time", Long.class);
    }

    boolean hasStoredLastAcceptanceDateMillis() {
        return sharedPrefManager.containsAppPreference("bala.terms.last.accepted.time");
    }

}
