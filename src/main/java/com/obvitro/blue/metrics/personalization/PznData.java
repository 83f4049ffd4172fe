/*
 * Carries the previous and current PznPageName and a featured flag across Android Parcels.
 * writeToParcel writes the previous value, the current value, then one byte, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.obvitro.blue.metrics.personalization;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Maintains the {@link PznPageName} information for the previous and current page
 * as well as if it was a featured item or not.
 */
public class PznData implements Parcelable {

    private final PznPageName previousPage;
    private final PznPageName currentPage;
    private final boolean isFeatured;

    protected PznData(Parcel in) {
        previousPage = new PznPageName(in.readString());
        currentPage = new PznPageName(in.readString());
        // Any byte other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        isFeatured = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(previousPage.value());
        dest.writeString(currentPage.value());
        dest.writeByte((byte) (isFeatured ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PznData> CREATOR = new Creator<PznData>() {
        @Override
        public PznData createFromParcel(Parcel in) {
            return new PznData(in);
        }

        @Override
        public PznData[] newArray(int size) {
            return new PznData[size];
        }
    };
}
