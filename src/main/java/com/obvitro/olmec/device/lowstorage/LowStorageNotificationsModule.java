package com.obvitro.olmec.device.lowstorage;

/**
 * Decides when the user is told that the device is low on storage.
 */
public interface LowStorageNotificationsModule {
}
