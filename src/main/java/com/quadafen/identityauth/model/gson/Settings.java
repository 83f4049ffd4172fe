/*
 * Groups the ProviderSettings of the four providers (facebook, twitter, email and tve) as Gson
 * reads them from the settings object of AppConfig; a provider missing from the JSON makes its
 * getter return null.
 */
package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Per-provider settings inside AppConfig.
 */
public class Settings {

    @SerializedName("facebook")
    private ProviderSettings facebook;

    @SerializedName("twitter")
    private ProviderSettings twitter;

    @SerializedName("email")
    private ProviderSettings email;

    @SerializedName("tve")
    private ProviderSettings tve;

    public ProviderSettings getFacebook() {
        return facebook;
    }

    public ProviderSettings getTwitter() {
        return twitter;
    }

    public ProviderSettings getEmail() {
        return email;
    }

    public ProviderSettings getTve() {
        return tve;
    }

    /**
     * Prints one line per provider through each ProviderSettings' toString, and prints "null" for
     * a missing one.
     */
    @Override
    public String toString() {
        return "facebook : " + facebook + "\n" +
                "twitter : " + twitter + "\n" +
                "email : " + email + "\n" +
                "tve : " + tve + "\n";
    }
}
