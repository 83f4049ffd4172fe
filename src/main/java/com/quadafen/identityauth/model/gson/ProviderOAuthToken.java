/*
 * Parcelable Gson model of a provider OAuth token with an optional secret and profile id. The
 * secret can only be set through the two-argument constructor, and profileId only through its
 * setter after construction. Both parcel methods use the order token, secret, profileId.
 */
package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProviderOAuthToken implements Parcelable {

    public static final Parcelable.Creator<ProviderOAuthToken> CREATOR = new Parcelable.Creator<ProviderOAuthToken>() {
        @Override
        public ProviderOAuthToken createFromParcel(Parcel in) {
            return new ProviderOAuthToken(in);
        }

        @Override
        public ProviderOAuthToken[] newArray(int size) {
            return new ProviderOAuthToken[size];
        }
    };

    @SerializedName("token")
    private String token;

    @SerializedName("secret")
    private String secret;

    @SerializedName("profileId")
    private String profileId;

    /**
     * Leaves secret and profileId null until they are set some other way.
     */
    public ProviderOAuthToken(String token) {
        this.token = token;
    }

    public ProviderOAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    /**
     * The field order must match writeToParcel. Null strings written with writeString come back as
     * null.
     */
    protected ProviderOAuthToken(Parcel in) {
        token = in.readString();
        secret = in.readString();
        profileId = in.readString();
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(secret);
        dest.writeString(profileId);
    }
}
