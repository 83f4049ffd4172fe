/*
 * LowStorageNotificationsModule implementation that stores the device info and notifications util
 * given by the factory.
 */
package com.obvitro.olmec.device.lowstorage;

import com.obvitro.olmec.device.NickDeviceInfo;

public class LowStorageNotificationsModuleImpl implements LowStorageNotificationsModule {
    private final NickDeviceInfo deviceInfo;
    private final LowStorageNotificationsUtil lowStorageNotificationsUtil;

    public LowStorageNotificationsModuleImpl(
            NickDeviceInfo deviceInfo,
            LowStorageNotificationsUtil lowStorageNotificationsUtil
    ) {
        // Unlike the data repo, these fields are stored without null checks.
        this.deviceInfo = deviceInfo;
        this.lowStorageNotificationsUtil = lowStorageNotificationsUtil;
    }
}
