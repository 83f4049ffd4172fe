/*
 * Holds the code and message of one field validation error, which Gson fills from JSON and which
 * writeToParcel and the Parcel constructor copy across Parcels.
 */
package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One validation error of a field in FieldError; Parcelable so it travels with its FieldError.
 */
public class Error implements Parcelable {

    public static final Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel in) {
            return new Error(in);
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    @SerializedName("code")
    String code;

    @SerializedName("message")
    String message;

    /**
     * Reads code and then message, the same order writeToParcel writes them; swapping either side
     * would mix up the two strings.
     */
    protected Error(Parcel in) {
        code = in.readString();
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
    }
}
