/*
 * Concrete immutable SettingsArticle holding one non-null id, with value equality, hashing and
 * Parcelable support. SettingsArticle.create calls the main constructor directly. CREATOR rebuilds
 * an article from a Parcel by reading back the single value that writeToParcel wrote, so both
 * paths pass the same null check.
 */
package com.obvitro.olmec.rest.http.settings.model;

import android.os.Parcel;
import android.os.Parcelable;


// @formatter:off
final class AutoParcel_SettingsArticle extends SettingsArticle {
    public static final Parcelable.Creator<AutoParcel_SettingsArticle> CREATOR
            = new Parcelable.Creator<AutoParcel_SettingsArticle>() {
        @Override
        public AutoParcel_SettingsArticle createFromParcel(Parcel in) {
            return new AutoParcel_SettingsArticle(in);
        }

        @Override
        public AutoParcel_SettingsArticle[] newArray(int size) {
            return new AutoParcel_SettingsArticle[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_SettingsArticle.class.getClassLoader();

    private final String id;

    AutoParcel_SettingsArticle(
            final String id) {
        // The parcel constructor delegates here, so a parcel holding a null id also throws.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "SettingsArticle{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any SettingsArticle with an equal id counts as equal, not only this class.
        if (o instanceof SettingsArticle) {
            SettingsArticle that = (SettingsArticle) o;
            return (this.id.equals(that.id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1 times 1000003, then XOR with the id's hash; it uses only the id, as equals does, so
        // equal articles hash alike.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        return h;
    }

    private AutoParcel_SettingsArticle(Parcel in) {
        this(
                (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the id, which readValue in the parcel constructor
        // needs to read it back.
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

// @formatter:on
