package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Parcelable Gson model of an error body holding a user message, a developer message and per-field
 * errors. Parceling writes the two strings and then the FieldError list, and each element is
 * written and rebuilt through FieldError's own parcel methods and CREATOR.
 */
public class FieldsErrorResponse implements Parcelable {

    public static final Creator<FieldsErrorResponse> CREATOR = new Creator<FieldsErrorResponse>() {
        @Override
        public FieldsErrorResponse createFromParcel(Parcel in) {
            return new FieldsErrorResponse(in);
        }

        @Override
        public FieldsErrorResponse[] newArray(int size) {
            return new FieldsErrorResponse[size];
        }
    };

    @SerializedName("userMessage")
    String userMessage;

    @SerializedName("developerMessage")
    String developerMessage;

    @SerializedName("fieldErrors")
    List<FieldError> fieldErrors;

    public FieldsErrorResponse() {

    }

    /**
     * Reads in exactly the order that writeToParcel writes: userMessage, developerMessage, then
     * the list. Changing the order on one side only would put strings into the wrong fields.
     */
    protected FieldsErrorResponse(Parcel in) {
        userMessage = in.readString();
        developerMessage = in.readString();
        FieldError[] errors = in.createTypedArray(FieldError.CREATOR);
        // A null list written by writeTypedList is read back as a null array, so fieldErrors stays
        // null. A non-null list comes back as a fixed-size list from Arrays.asList.
        fieldErrors = errors == null ? null : Arrays.asList(errors);
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public List<FieldError> getFieldErrors() {
        return fieldErrors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userMessage);
        dest.writeString(developerMessage);
        dest.writeTypedList(fieldErrors);
    }
}
