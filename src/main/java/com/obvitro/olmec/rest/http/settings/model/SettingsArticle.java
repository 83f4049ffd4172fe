package com.obvitro.olmec.rest.http.settings.model;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * A settings article, named by the id the article request sends.
 */
@AutoParcel
public abstract class SettingsArticle implements Parcelable {

    public abstract String id();

    public static SettingsArticle create(String id) {
        return new AutoParcel_SettingsArticle(id);
    }

}
