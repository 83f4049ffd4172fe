/*
 * Gson model of a provider's social and contact details: id, names, active and sharing flags, an
 * email, two social account ids and a contact URL. Each has a plain getter.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class SocialMvpdResponse implements IJSONResponse {
    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("companyName") public String companyName;
    @SerializedName("altName") public String altName;
    // Being primitives, these read false when their key is absent, so such an entry appears
    // inactive and not shareable; the String fields stay null.
    @SerializedName("isActive") public boolean isActive;
    @SerializedName("isSharingAvailable") public boolean isSharingAvailable;
    @SerializedName("email") public String email;
    // The JSON keys keep the capitalised ID suffix, so fields may be renamed only while their
    // @SerializedName values still match the payload.
    @SerializedName("facebookID") public String facebookID;
    @SerializedName("twitterID") public String twitterID;
    @SerializedName("contactUrl") public String contactUrl;

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public String getAltName() {
        return altName;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSharingAvailable() {
        return isSharingAvailable;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookID() {
        return facebookID;
    }

    public String getTwitterID() {
        return twitterID;
    }

    public String getContactUrl() {
        return contactUrl;
    }
}
