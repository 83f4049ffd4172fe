/*
 * Wires the low-storage module: the preference manager goes into a data repo, the repo into the
 * util, and the util plus device info into the module.
 */
package com.obvitro.olmec.device.lowstorage;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;

public final class LowStorageNotificationsModuleFactory {

    public static LowStorageNotificationsModule create(
            NickDeviceInfo deviceInfo,
            NickSharedPrefManager nickSharedPrefManager
    ) {
        // Each call builds a fresh repo, util and module; nothing is cached between calls.
        LowStorageNotificationsDataRepo dataRepo = new LowStorageNotificationsDataRepo(
                nickSharedPrefManager
        );

        LowStorageNotificationsUtil lowStorageNotificationsUtil = new LowStorageNotificationsUtil(
                dataRepo
        );

        return new LowStorageNotificationsModuleImpl(
                deviceInfo,
                lowStorageNotificationsUtil
        );
    }
}
