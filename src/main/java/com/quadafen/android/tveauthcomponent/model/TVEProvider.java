/*
 * Common provider view, implemented by MvpdExt and held by TVESubscriber.
 */
package com.quadafen.android.tveauthcomponent.model;

public interface TVEProvider {
    String getDisplayName();
    String getId();
    String getCobrandingLogoUrl();
}
