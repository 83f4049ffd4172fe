/*
 * Carries the settings of one poll as an immutable Parcelable value: a featured position, an
 * option count, question and instructional texts with their colour ints, and a list of background
 * images. There is no builder, and both constructors are private in a final class, so within this
 * code new instances arise only through CREATOR reading a Parcel. The Parcel reads and writes walk
 * the seven fields in one fixed order. The constructor refuses null for the two texts and the
 * image list.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoParcel_NickPoll extends NickPoll {
    public static final Parcelable.Creator<AutoParcel_NickPoll> CREATOR
            = new Parcelable.Creator<AutoParcel_NickPoll>() {
        @Override
        public AutoParcel_NickPoll createFromParcel(Parcel in) {
            return new AutoParcel_NickPoll(in);
        }

        @Override
        public AutoParcel_NickPoll[] newArray(int size) {
            return new AutoParcel_NickPoll[size];
        }
    };

    /**
     * Lets readValue rebuild the NickImageSpec elements of backgroundImages.
     */
    private static final ClassLoader CL = AutoParcel_NickPoll.class.getClassLoader();

    private final int featuredPosition;
    private final int optionsCount;
    private final String questionText;
    private final int questionTextColor;
    private final String instructionalText;
    private final int instructionalTextColor;
    private final List<NickImageSpec> backgroundImages;

    /**
     * The four int fields accept any value; only the two strings and the image list are
     * null-checked, each throwing NullPointerException with its property name.
     */
    private AutoParcel_NickPoll(
            final int featuredPosition,
            final int optionsCount,
            final String questionText,
            final int questionTextColor,
            final String instructionalText,
            final int instructionalTextColor,
            final List<NickImageSpec> backgroundImages) {
        this.featuredPosition = featuredPosition;
        this.optionsCount = optionsCount;
        if (questionText == null) {
            throw new NullPointerException("Null questionText");
        }
        this.questionText = questionText;
        this.questionTextColor = questionTextColor;
        if (instructionalText == null) {
            throw new NullPointerException("Null instructionalText");
        }
        this.instructionalText = instructionalText;
        this.instructionalTextColor = instructionalTextColor;
        if (backgroundImages == null) {
            throw new NullPointerException("Null backgroundImages");
        }
        this.backgroundImages = backgroundImages;
    }

    @Override
    public int featuredPosition() {
        return featuredPosition;
    }

    @Override
    public int optionsCount() {
        return optionsCount;
    }

    @Override
    public String questionText() {
        return questionText;
    }

    @Override
    public int questionTextColor() {
        return questionTextColor;
    }

    @Override
    public String instructionalText() {
        return instructionalText;
    }

    @Override
    public int instructionalTextColor() {
        return instructionalTextColor;
    }

    @Override
    public List<NickImageSpec> backgroundImages() {
        return backgroundImages;
    }

    /**
     * Lists all seven fields in declaration order; backgroundImages is rendered by the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "NickPoll{"
                + "featuredPosition=" + featuredPosition + ", "
                + "optionsCount=" + optionsCount + ", "
                + "questionText=" + questionText + ", "
                + "questionTextColor=" + questionTextColor + ", "
                + "instructionalText=" + instructionalText + ", "
                + "instructionalTextColor=" + instructionalTextColor + ", "
                + "backgroundImages=" + backgroundImages
                + "}";
    }

    /**
     * Ints are compared with ==, and the strings and the image list with equals, so two polls with
     * the same images in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickPoll) {
            NickPoll that = (NickPoll) o;
            return (this.featuredPosition == that.featuredPosition())
                    && (this.optionsCount == that.optionsCount())
                    && (this.questionText.equals(that.questionText()))
                    && (this.questionTextColor == that.questionTextColor())
                    && (this.instructionalText.equals(that.instructionalText()))
                    && (this.instructionalTextColor == that.instructionalTextColor())
                    && (this.backgroundImages.equals(that.backgroundImages()));
        }
        return false;
    }

    /**
     * Mixes in the seven fields in the same order as equals, XOR-ing the ints directly; for
     * example, if featuredPosition is 2, the first step gives 1000003 ^ 2 = 1000001.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= featuredPosition;
        h *= 1000003;
        h ^= optionsCount;
        h *= 1000003;
        h ^= questionText.hashCode();
        h *= 1000003;
        h ^= questionTextColor;
        h *= 1000003;
        h ^= instructionalText.hashCode();
        h *= 1000003;
        h ^= instructionalTextColor;
        h *= 1000003;
        h ^= backgroundImages.hashCode();
        return h;
    }

    /**
     * Four of the seven reads are Integer casts unboxed into int parameters; their positions must
     * line up with the int writes in writeToParcel, or a String would be cast to Integer and fail.
     */
    private AutoParcel_NickPoll(Parcel in) {
        this(
                (java.lang.Integer) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (java.lang.Integer) in.readValue(CL),
                (List<NickImageSpec>) in.readValue(CL));
    }

    /**
     * This write order, with ints and strings interleaved as declared, is the contract the Parcel
     * constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(featuredPosition);
        dest.writeValue(optionsCount);
        dest.writeValue(questionText);
        dest.writeValue(questionTextColor);
        dest.writeValue(instructionalText);
        dest.writeValue(instructionalTextColor);
        dest.writeValue(backgroundImages);
    }

    /**
     * Zero signals that none of the written values include file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
