/*
 * Holds the NickSharedPrefManager used by the low-storage notification code, rejecting null when
 * constructed.
 */
package com.obvitro.olmec.device.lowstorage;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

class LowStorageNotificationsDataRepo {
    private final NickSharedPrefManager sharedPrefManager;

    LowStorageNotificationsDataRepo(
            NickSharedPrefManager sharedPrefManager
    ) {
        // A null manager fails here with NullPointerException rather than on later use.
        this.sharedPrefManager =  Preconditions.checkNotNull(
                sharedPrefManager,
                "NickSharedPrefManager instance must not be null"
        );
    }
}
