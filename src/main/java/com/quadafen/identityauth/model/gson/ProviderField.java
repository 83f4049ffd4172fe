/*
 * Describes one field a provider's registration form asks for: its name, label, type, whether it
 * is required, and a validator string, all filled by Gson. The Parcel constructor and
 * writeToParcel mirror each other field for field, so a list of these fields can be written into a
 * Bundle and read back unchanged. toString gives only the name.
 */
package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One registration field a provider asks for; Parcelable so the field list can be passed to the
 * registration dialog in its arguments.
 */
public class ProviderField implements Parcelable {

    public static final Creator<ProviderField> CREATOR = new Creator<ProviderField>() {
        @Override
        public ProviderField createFromParcel(Parcel in) {
            return new ProviderField(in);
        }

        @Override
        public ProviderField[] newArray(int size) {
            return new ProviderField[size];
        }
    };

    @SerializedName("name")
    private String name;

    @SerializedName("label")
    private String label;

    @SerializedName("fieldType")
    private String fieldType;

    @SerializedName("required")
    private boolean required;

    @SerializedName("validator")
    private String validator;

    public ProviderField() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the boolean travels as a byte,
     * and any non-zero byte reads back as true.
     */
    protected ProviderField(Parcel in) {
        name = in.readString();
        label = in.readString();
        fieldType = in.readString();
        required = in.readByte() != 0;
        validator = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getValidator() {
        return validator;
    }

    /**
     * Returns only the name, so printing or concatenating a field shows its name, or null while
     * the name is unset.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(fieldType);
        // Writes required as one byte, 1 for true and 0 for false, which the Parcel constructor
        // turns back into a boolean.
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(validator);
    }
}
