package com.quadafen.identityauth.model.gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Parcelable Gson request body that carries a provider OAuth token, user-provided data and
 * optional related ids. newInstance reads a stored id from private shared preferences and chooses
 * the constructor based on whether one was found. Parceling writes the token, then the user data,
 * then the typed list of ids.
 */
public class ProviderAuthRequest implements Parcelable {

    public static final Creator<ProviderAuthRequest> CREATOR = new Creator<ProviderAuthRequest>() {
        @Override
        public ProviderAuthRequest createFromParcel(Parcel in) {
            return new ProviderAuthRequest(in);
        }

        @Override
        public ProviderAuthRequest[] newArray(int size) {
            return new ProviderAuthRequest[size];
        }
    };
    @SerializedName("providerToken")
    private ProviderOAuthToken providerOAuthToken;
    @SerializedName("userProvidedData")
    private UserData userData;

    @SerializedName("relatedIds")
    private List<RelatedID> relatedIDs;

    /**
     * Only a non-empty "vmn_vuid" preference value produces a RelatedID, and it is tagged "IDFV".
     * A missing key, a null value or "" all leave the list empty.
     */
    public static ProviderAuthRequest newInstance(Context context, ProviderOAuthToken providerOAuthToken, UserData userData) {
        SharedPreferences prefs = context.getSharedPreferences("com.quadafen.android.bento", Context.MODE_PRIVATE);
        List<RelatedID> relatedIDs = new LinkedList<>();
        if (prefs.contains("vmn_vuid")) {
            String vuid = prefs.getString("vmn_vuid", null);
            if (!TextUtils.isEmpty(vuid)) {
                RelatedID relatedID = new RelatedID("IDFV", vuid);
                relatedIDs.add(relatedID);
            }
        }
        // When no id was found, the two-argument constructor is used, so relatedIDs stays null
        // rather than becoming an empty list. A null list survives a parcel round trip as null,
        // because writeTypedList marks it and createTypedArrayList reads it back as null.
        if (!relatedIDs.isEmpty()) {
            return new ProviderAuthRequest(providerOAuthToken, userData, relatedIDs.toArray(new RelatedID[relatedIDs.size()]));
        } else {
            return new ProviderAuthRequest(providerOAuthToken, userData);
        }
    }

    public ProviderAuthRequest(ProviderOAuthToken providerOAuthToken, UserData userData) {
        this.providerOAuthToken = providerOAuthToken;
        this.userData = userData;
    }

    /**
     * The varargs are copied into a fresh LinkedList. Passing an explicit empty array therefore
     * gives an empty list, not null.
     */
    public ProviderAuthRequest(ProviderOAuthToken providerOAuthToken, UserData userData, RelatedID... relatedIDs) {
        this.providerOAuthToken = providerOAuthToken;
        this.userData = userData;
        this.relatedIDs = new LinkedList<>();
        Collections.addAll(this.relatedIDs, relatedIDs);
    }

    /**
     * Reads in the same order as writeToParcel. Each nested Parcelable needs its own class's
     * loader to be unmarshalled.
     */
    protected ProviderAuthRequest(Parcel in) {
        providerOAuthToken = in.readParcelable(ProviderOAuthToken.class.getClassLoader());
        userData = in.readParcelable(UserData.class.getClassLoader());
        relatedIDs = in.createTypedArrayList(RelatedID.CREATOR);
    }

    public ProviderOAuthToken getProviderOAuthToken() {
        return providerOAuthToken;
    }

    public void setProviderOAuthToken(ProviderOAuthToken providerOAuthToken) {
        this.providerOAuthToken = providerOAuthToken;
    }

    public UserData getUserData() {
        return userData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(providerOAuthToken, flags);
        dest.writeParcelable(userData, flags);
        dest.writeTypedList(relatedIDs);
    }
}
