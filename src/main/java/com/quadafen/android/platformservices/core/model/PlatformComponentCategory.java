package com.quadafen.android.platformservices.core.model;

/**
 * The component a platform service client belongs to; network callbacks are registered per category.
 */
public enum PlatformComponentCategory {
    GENERAL,
    AUTH
}
