package com.obvitro.olmec.device.lowstorage;

/**
 * Keeps the low-storage notification state through its data repo.
 */
public class LowStorageNotificationsUtil {

    private final LowStorageNotificationsDataRepo dataRepo;

    LowStorageNotificationsUtil(LowStorageNotificationsDataRepo dataRepo) {
        this.dataRepo = dataRepo;
    }
}
