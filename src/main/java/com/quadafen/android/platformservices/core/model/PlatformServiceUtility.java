package com.quadafen.android.platformservices.core.model;

/**
 * Marks the utilities a PlatformServiceManager provides.
 */
public interface PlatformServiceUtility {
}
