/*
 * Holds an immutable response made of metadata, a list of content items and a collection of
 * content types, and lets it be passed between Android components as a Parcelable. Instances come
 * from one of two paths. The nested Builder records which of the three properties were supplied
 * and refuses to build until all three are. CREATOR reads the three values back in the order
 * writeToParcel wrote them. Both paths end in the private constructor, which rejects null for
 * every property, so the accessors, equals and hashCode use the fields without null checks.
 */
package com.obvitro.olmec.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.Collection;
import java.util.List;

final class AutoParcel_NickContentCollectionResponse extends NickContentCollectionResponse {
    /**
     * Android looks up this static field by name to recreate instances from a Parcel;
     * createFromParcel hands off to the Parcel constructor below, and newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_NickContentCollectionResponse> CREATOR
            = new Parcelable.Creator<AutoParcel_NickContentCollectionResponse>() {
        @Override
        public AutoParcel_NickContentCollectionResponse createFromParcel(Parcel in) {
            return new AutoParcel_NickContentCollectionResponse(in);
        }

        @Override
        public AutoParcel_NickContentCollectionResponse[] newArray(int size) {
            return new AutoParcel_NickContentCollectionResponse[size];
        }
    };

    /**
     * Passed to every readValue call so that nested values such as the metadata object are
     * resolved with this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_NickContentCollectionResponse.class.getClassLoader();

    private final NickResponseMetaData responseMetaData;
    private final List<NickContent> contentCollection;
    private final Collection<NickContentType> contentTypes;

    /**
     * Every construction path goes through here; a null for any property throws
     * NullPointerException naming that property, which is why passing null to a builder setter
     * still fails, at build time.
     */
    private AutoParcel_NickContentCollectionResponse(
            final NickResponseMetaData responseMetaData,
            final List<NickContent> contentCollection,
            final Collection<NickContentType> contentTypes) {
        if (responseMetaData == null) {
            throw new NullPointerException("Null responseMetaData");
        }
        this.responseMetaData = responseMetaData;
        if (contentCollection == null) {
            throw new NullPointerException("Null contentCollection");
        }
        this.contentCollection = contentCollection;
        if (contentTypes == null) {
            throw new NullPointerException("Null contentTypes");
        }
        this.contentTypes = contentTypes;
    }

    @Override
    public NickResponseMetaData responseMetaData() {
        return responseMetaData;
    }

    @Override
    public List<NickContent> contentCollection() {
        return contentCollection;
    }

    @Override
    public Collection<NickContentType> contentTypes() {
        return contentTypes;
    }

    /**
     * Accepts any NickContentCollectionResponse, not only this class, and reads the other side
     * through its accessors; the fields are never null, so equals is called on them directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickContentCollectionResponse) {
            NickContentCollectionResponse that = (NickContentCollectionResponse) o;
            return (this.responseMetaData.equals(that.responseMetaData()))
                    && (this.contentCollection.equals(that.contentCollection()))
                    && (this.contentTypes.equals(that.contentTypes()));
        }
        return false;
    }

    /**
     * Folds each field's hash into h by multiplying by 1000003 and then XOR-ing, in field order,
     * with int overflow simply wrapping; for example, if responseMetaData hashes to 5, h after the
     * first fold is 1000003 ^ 5 = 1000006.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= responseMetaData.hashCode();
        h *= 1000003;
        h ^= contentCollection.hashCode();
        h *= 1000003;
        h ^= contentTypes.hashCode();
        return h;
    }

    /**
     * Reads the three values in exactly the order writeToParcel writes them; reordering either
     * side would cast a value to the wrong type and throw ClassCastException. The generic casts
     * are unchecked, so element types inside the list and collection are not verified here.
     */
    private AutoParcel_NickContentCollectionResponse(Parcel in) {
        this(
                (NickResponseMetaData) in.readValue(CL),
                (List<NickContent>) in.readValue(CL),
                (Collection<NickContentType>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(responseMetaData);
        dest.writeValue(contentCollection);
        dest.writeValue(contentTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects the three properties one setter at a time; set$ uses bit 0 for the metadata, bit 1
     * for the content list and bit 2 for the content types, and a bit is set even when the value
     * passed is null.
     */
    static final class Builder extends NickContentCollectionResponse.Builder {
        private NickResponseMetaData responseMetaData;
        private List<NickContent> contentCollection;
        private Collection<NickContentType> contentTypes;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        @Override
        public NickContentCollectionResponse.Builder responseMetaData(NickResponseMetaData responseMetaData) {
            this.responseMetaData = responseMetaData;
            set$.set(0);
            return this;
        }

        @Override
        public NickContentCollectionResponse.Builder contentCollection(List<NickContent> contentCollection) {
            this.contentCollection = contentCollection;
            set$.set(1);
            return this;
        }

        @Override
        public NickContentCollectionResponse.Builder contentTypes(Collection<NickContentType> contentTypes) {
            this.contentTypes = contentTypes;
            set$.set(2);
            return this;
        }

        @Override
        public NickContentCollectionResponse build() {
            // Fewer than three set bits means some setter was never called; for example, if only
            // responseMetaData was set, bits 1 and 2 are clear and the message reads "Missing
            // required properties: contentCollection contentTypes", each name preceded by a space.
            if (set$.cardinality() < 3) {
                String[] propertyNames = {"responseMetaData", "contentCollection", "contentTypes"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NickContentCollectionResponse result = new AutoParcel_NickContentCollectionResponse(
                    responseMetaData,
                    contentCollection,
                    contentTypes);
            return result;
        }
    }

}
