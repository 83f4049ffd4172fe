package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable Gson model of an id type paired with its value; both fields are final. For example,
 * ProviderAuthRequest.newInstance builds one as ("IDFV", storedVuid). The parcel order is idType,
 * then idValue.
 */
public class RelatedID implements Parcelable {
    public static Parcelable.Creator<RelatedID> CREATOR = new Parcelable.Creator<RelatedID>() {
        @Override
        public RelatedID createFromParcel(Parcel source) {
            return new RelatedID(source);
        }

        @Override
        public RelatedID[] newArray(int size) {
            return new RelatedID[size];
        }
    };
    @SerializedName("idType")
    private final String idType;
    @SerializedName("idValue")
    private final String idValue;

    public RelatedID(String idType, String idValue) {
        this.idType = idType;
        this.idValue = idValue;
    }

    /**
     * The CREATOR calls this constructor. It reads the two strings in the order that writeToParcel
     * writes them.
     */
    public RelatedID(Parcel in) {
        idType = in.readString();
        idValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idType);
        dest.writeString(idValue);
    }
}
