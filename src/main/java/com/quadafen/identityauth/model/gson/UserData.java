/*
 * Carries the profile values a user enters, all of them optional: fifteen strings, three Integers
 * and two Booleans. Each value stays null until its setter runs. Boxed types let a number or flag
 * stay unset instead of defaulting to 0 or false. The Parcel constructor and writeToParcel share
 * one field order, so the object can be written into a Parcel and rebuilt from it with every
 * value, null or not, in place.
 */
package com.quadafen.identityauth.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Profile data the user provides, sent as userProvidedData of a ProviderAuthRequest. Fields stay
 * null until set, and Gson leaves null fields out of the JSON.
 */
public class UserData implements Parcelable {

    /**
     * Android's Parcel machinery looks up CREATOR to rebuild a UserData; createFromParcel defers
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("screenName")
    private String screenName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("location")
    private String location;

    @SerializedName("postalCode")
    private String postalCode;

    /**
     * Uses Integer rather than int, so an unset month stays null instead of becoming 0, which a
     * Parcel or JSON body would carry as a real value.
     */
    @SerializedName("monthOfBirth")
    private Integer monthOfBirth;

    @SerializedName("yearOfBirth")
    private Integer yearOfBirth;

    @SerializedName("age")
    private Integer age;

    /**
     * Uses Boolean rather than boolean, so an unanswered question stays null instead of reading as
     * false.
     */
    @SerializedName("overMinAge")
    private Boolean overMinAge;

    @SerializedName("acceptedTermsOfService")
    private Boolean acceptedTermsOfService;

    public UserData() {
    }

    /**
     * Same order as writeToParcel.
     */
    protected UserData(Parcel in) {
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fullName = in.readString();
        screenName = in.readString();
        gender = in.readString();
        dateOfBirth = in.readString();
        phone = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        location = in.readString();
        postalCode = in.readString();
        // readValue returns either the boxed value or null, matching writeValue, which records a
        // type marker first; readInt or readByte could not carry null here.
        monthOfBirth = (Integer) in.readValue(Integer.class.getClassLoader());
        yearOfBirth = (Integer) in.readValue(Integer.class.getClassLoader());
        age = (Integer) in.readValue(Integer.class.getClassLoader());
        overMinAge = (Boolean) in.readValue(Boolean.class.getClassLoader());
        acceptedTermsOfService = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Takes a primitive and boxes it, so once a value is set through here this class offers no way
     * to return the field to null.
     */
    public void setMonthOfBirth(int monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setOverMinAge(boolean overMinAge) {
        this.overMinAge = overMinAge;
    }

    public void setAcceptedTermsOfService(boolean acceptedTermsOfService) {
        this.acceptedTermsOfService = acceptedTermsOfService;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings first, in the same fifteen-field order the Parcel constructor reads
        // them; writeString accepts null, and null reads back as null.
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fullName);
        dest.writeString(screenName);
        dest.writeString(gender);
        dest.writeString(dateOfBirth);
        dest.writeString(phone);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(location);
        dest.writeString(postalCode);
        // writeValue records a null marker for a missing value, so the boxed fields come back as
        // null; writeInt would throw here, because unboxing a null Integer throws
        // NullPointerException.
        dest.writeValue(monthOfBirth);
        dest.writeValue(yearOfBirth);
        dest.writeValue(age);
        dest.writeValue(overMinAge);
        dest.writeValue(acceptedTermsOfService);
    }
}
