package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Parcelable Gson model that pairs a field name with a list of Error entries. writeToParcel and
 * the Parcel constructor must use the same order: the field string first, then the typed list of
 * errors.
 */
public class FieldError implements Parcelable {

    public static final Creator<FieldError> CREATOR = new Creator<FieldError>() {
        @Override
        public FieldError createFromParcel(Parcel in) {
            return new FieldError(in);
        }

        @Override
        public FieldError[] newArray(int size) {
            return new FieldError[size];
        }
    };

    @SerializedName("field")
    String field;

    @SerializedName("errors")
    List<Error> errors;

    public FieldError() {

    }

    protected FieldError(Parcel in) {
        field = in.readString();
        // createTypedArray returns null when a null list was written, so a null list comes back as
        // null. Otherwise Arrays.asList wraps the array in a fixed-size list, so add or remove on
        // the result throws UnsupportedOperationException.
        Error[] errorArray = in.createTypedArray(Error.CREATOR);
        errors = errorArray == null ? null : Arrays.asList(errorArray);
    }

    public String getField() {
        return field;
    }

    public List<Error> getErrors() {
        return errors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeTypedList(errors);
    }
}
