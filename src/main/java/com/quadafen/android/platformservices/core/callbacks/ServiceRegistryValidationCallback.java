package com.quadafen.android.platformservices.core.callbacks;

/**
 * Callback slot of ConnectionMonitorServiceUtility for service registry validation.
 */
public interface ServiceRegistryValidationCallback {
}
