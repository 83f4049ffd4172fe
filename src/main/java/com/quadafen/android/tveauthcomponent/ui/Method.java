package com.quadafen.android.tveauthcomponent.ui;

/**
 * Social login methods, reported by name.
 */
public enum Method {
    FACEBOOK,
    TWITTER,
    BRAND
}
