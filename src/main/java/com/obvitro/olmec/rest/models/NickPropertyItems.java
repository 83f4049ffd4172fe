package com.obvitro.olmec.rest.models;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Featured content of a property (or of the lobby), the content types found in it, the order its
 * content is shown in, and its theme.
 */
@AutoParcel
public abstract class NickPropertyItems implements Parcelable {

    public abstract List<NickContent> featuredContent();

    public abstract Collection<NickContentType> contentTypes();

    @Nullable
    public abstract String contentOrder();

    public abstract NickPropertyTheme theme();

    @AutoParcel.Builder
    public abstract static class Builder {

        public abstract Builder featuredContent(List<NickContent> featuredContent);

        public abstract Builder contentTypes(Collection<NickContentType> contentTypes);

        public abstract Builder contentOrder(String contentOrder);

        public abstract Builder theme(NickPropertyTheme theme);

        public abstract NickPropertyItems build();
    }

    public static Builder builder() {
        return new AutoParcel_NickPropertyItems.Builder();
    }

}
