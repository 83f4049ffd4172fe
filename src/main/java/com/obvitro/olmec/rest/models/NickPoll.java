/*
 * Immutable, parcelable poll description generated by AutoParcel. Unlike most models here, it
 * declares no Builder and no builder() method, so this file gives no way to create one.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * A poll shown among featured content. Colours are ARGB ints.
 */
@AutoParcel
public abstract class NickPoll implements Parcelable {

    public abstract int featuredPosition();

    public abstract int optionsCount();

    public abstract String questionText();

    public abstract int questionTextColor();

    public abstract String instructionalText();

    public abstract int instructionalTextColor();

    public abstract List<NickImageSpec> backgroundImages();

}
