/*
 * Holds a subscriber's login state: the provider, a token, a user id, a free-preview time value
 * and a logged-in flag. Instances come from the Builder, which derives the flag from whether a
 * provider was set, and they can be passed between Android components as a Parcel or serialized.
 */
package com.quadafen.android.tveauthcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TVESubscriber implements Parcelable, Serializable {


    private TVESubscriber(boolean isLoggedIn ,TVEProvider provider, String token, String userId, long freePreviewRemainedTime){
        this.isLoggedIn = isLoggedIn;
        this.provider = provider;
        this.token  = token;
        this.userId = userId;
        this.freePreviewRemainedTime  = freePreviewRemainedTime;
    }

    private boolean isLoggedIn;
    private long    freePreviewRemainedTime;

    private TVEProvider provider;
    private String token;
    private String userId;


    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public TVEProvider getProvider() { return provider; }

    public String getToken() {
        return token;
    }


    /**
     * Reads in the order writeToParcel writes: flag byte, long, provider, token, user id.
     * readValue uses the TVEProvider class loader to find the concrete provider class recorded by
     * writeValue.
     */
    protected TVESubscriber(Parcel in) {
        isLoggedIn = in.readByte() != 0;
        freePreviewRemainedTime = in.readLong();
        provider = (TVEProvider) in.readValue(TVEProvider.class.getClassLoader());
        token = in.readString();
        userId = in.readString();
    }

    public static final Creator<TVESubscriber> CREATOR = new Creator<TVESubscriber>() {
        @Override
        public TVESubscriber createFromParcel(Parcel in) {
            return new TVESubscriber(in);
        }

        @Override
        public TVESubscriber[] newArray(int size) {
            return new TVESubscriber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
        dest.writeLong(freePreviewRemainedTime);
        // writeValue records the provider's runtime type and handles null; the provider must be a
        // type Parcel can write, such as the Parcelable MvpdExt.
        dest.writeValue(provider);
        dest.writeString(token);
        dest.writeString(userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TVESubscriber that = (TVESubscriber) o;

        if (isLoggedIn != that.isLoggedIn) return false;
        if (freePreviewRemainedTime != that.freePreviewRemainedTime) return false;
        // Relies on the concrete provider's own equals.
        if (provider != null ? !provider.equals(that.provider) : that.provider != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return !(userId != null ? !userId.equals(that.userId) : that.userId != null);

    }

    @Override
    public int hashCode() {
        int result = (isLoggedIn ? 1 : 0);
        // Folds the long into an int by XOR of its high and low halves; for example 4294967297
        // (high 1, low 1) folds to 0, and 5 stays 5.
        result = 31 * result + (int) (freePreviewRemainedTime ^ (freePreviewRemainedTime >>> 32));
        result = 31 * result + (provider != null ? provider.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    public static class Builder {
        private boolean isLoggedIn;
        private long    freePreviewRemainedTime;
        private TVEProvider provider;
        private String token;
        private String userId;

        public Builder setFreePreviewRemainedTime(long freePreviewRemainedTime){
            this.freePreviewRemainedTime = freePreviewRemainedTime;
            return this;
        }

        public Builder setProvider(TVEProvider provider){
            this.provider = provider;
            return this;
        }

        public Builder setToken(String token){
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId){
            this.userId = userId;
            return this;
        }

        /**
         * The flag is recomputed on each call, so a builder with no provider gives a logged-out
         * subscriber even when a token or user id is set.
         */
        public TVESubscriber build (){

            // Logged in exactly when a provider is set
            isLoggedIn = provider != null;

            return new TVESubscriber(isLoggedIn,provider,token,userId,freePreviewRemainedTime);
        }
    }
}
