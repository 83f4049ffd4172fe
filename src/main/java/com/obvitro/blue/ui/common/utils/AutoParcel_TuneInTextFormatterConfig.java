/*
 * Immutable, parcelable value holding the text and app configuration used to format tune-in text.
 * Instances come either from the nested Builder, which requires that defaultBaseText and appConfig
 * were set, or from a Parcel, whose read order must match writeToParcel field for field.
 * defaultBaseText and appConfig are never null; the four other strings may be null, and equals,
 * hashCode and toString allow for that. equals compares through the accessors of any
 * TuneInTextFormatterConfig, so it can match other implementations.
 */
package com.obvitro.blue.ui.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvitro.blue.config.NickAppConfig;

import java.util.BitSet;

final class AutoParcel_TuneInTextFormatterConfig extends TuneInTextFormatterConfig {

    private final String appName;
    private final String seriesTitleFormatting;
    private final String originalsBasedFormatting;
    private final String multiPropertySeriesDefault;
    private final String defaultBaseText;
    private final NickAppConfig appConfig;

    private AutoParcel_TuneInTextFormatterConfig(
            String appName,
            String seriesTitleFormatting,
            String originalsBasedFormatting,
            String multiPropertySeriesDefault,
            String defaultBaseText,
            NickAppConfig appConfig) {
        this.appName = appName;
        this.seriesTitleFormatting = seriesTitleFormatting;
        this.originalsBasedFormatting = originalsBasedFormatting;
        this.multiPropertySeriesDefault = multiPropertySeriesDefault;
        // Only the two required properties are null-checked. The builder and the Parcel
        // constructor both pass through here, so a parcel holding null for either of them also
        // fails.
        if (defaultBaseText == null) {
            throw new NullPointerException("Null defaultBaseText");
        }
        this.defaultBaseText = defaultBaseText;
        if (appConfig == null) {
            throw new NullPointerException("Null appConfig");
        }
        this.appConfig = appConfig;
    }

    @Override
    String appName() {
        return appName;
    }

    @Override
    String seriesTitleFormatting() {
        return seriesTitleFormatting;
    }

    @Override
    String originalsBasedFormatting() {
        return originalsBasedFormatting;
    }

    @Override
    String multiPropertySeriesDefault() {
        return multiPropertySeriesDefault;
    }

    @Override
    String defaultBaseText() {
        return defaultBaseText;
    }

    @Override
    NickAppConfig appConfig() {
        return appConfig;
    }

    @Override
    public String toString() {
        return "TuneInTextFormatterConfig{"
                + "appName=" + appName
                + ", seriesTitleFormatting=" + seriesTitleFormatting
                + ", originalsBasedFormatting=" + originalsBasedFormatting
                + ", multiPropertySeriesDefault=" + multiPropertySeriesDefault
                + ", defaultBaseText=" + defaultBaseText
                + ", appConfig=" + appConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TuneInTextFormatterConfig is accepted, not only this class, and the other side is
        // read through its accessors.
        if (o instanceof TuneInTextFormatterConfig) {
            TuneInTextFormatterConfig that = (TuneInTextFormatterConfig) o;
            // Nullable fields count as equal when both are null. The last two fields are
            // dereferenced directly because the constructor forbids null for them.
            return ((this.appName == null) ? (that.appName() == null) : this.appName.equals(that.appName()))
                    && ((this.seriesTitleFormatting == null) ? (that.seriesTitleFormatting() == null) : this.seriesTitleFormatting.equals(that.seriesTitleFormatting()))
                    && ((this.originalsBasedFormatting == null) ? (that.originalsBasedFormatting() == null) : this.originalsBasedFormatting.equals(that.originalsBasedFormatting()))
                    && ((this.multiPropertySeriesDefault == null) ? (that.multiPropertySeriesDefault() == null) : this.multiPropertySeriesDefault.equals(that.multiPropertySeriesDefault()))
                    && (this.defaultBaseText.equals(that.defaultBaseText()))
                    && (this.appConfig.equals(that.appConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field multiplies h by 1000003 and then XORs in its hash, with null
        // counting as 0. Overflow wraps around, and the order of the fields changes the result.
        int h = 1;
        h *= 1000003;
        h ^= (appName == null) ? 0 : this.appName.hashCode();
        h *= 1000003;
        h ^= (seriesTitleFormatting == null) ? 0 : this.seriesTitleFormatting.hashCode();
        h *= 1000003;
        h ^= (originalsBasedFormatting == null) ? 0 : this.originalsBasedFormatting.hashCode();
        h *= 1000003;
        h ^= (multiPropertySeriesDefault == null) ? 0 : this.multiPropertySeriesDefault.hashCode();
        h *= 1000003;
        h ^= this.defaultBaseText.hashCode();
        h *= 1000003;
        h ^= this.appConfig.hashCode();
        return h;
    }

    @SuppressWarnings("all")
    public static final Parcelable.Creator<AutoParcel_TuneInTextFormatterConfig> CREATOR = new Parcelable.Creator<AutoParcel_TuneInTextFormatterConfig>() {
        public AutoParcel_TuneInTextFormatterConfig createFromParcel(Parcel in) {
            return new AutoParcel_TuneInTextFormatterConfig(in);
        }

        public AutoParcel_TuneInTextFormatterConfig[] newArray(int size) {
            return new AutoParcel_TuneInTextFormatterConfig[size];
        }
    };

    /**
     * This class loader is passed to readValue so it can resolve the classes of values, such as
     * appConfig, that were written with writeValue.
     */
    private static final ClassLoader CL = AutoParcel_TuneInTextFormatterConfig.class.getClassLoader();

    private AutoParcel_TuneInTextFormatterConfig(Parcel in) {
        // Reads six values in the same order that writeToParcel writes them; reordering either
        // side swaps fields or makes the casts fail.
        this(
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (NickAppConfig) in.readValue(CL));
    }

    /**
     * writeValue records a type tag with each value, which lets nulls in the optional strings
     * survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(appName);
        dest.writeValue(seriesTitleFormatting);
        dest.writeValue(originalsBasedFormatting);
        dest.writeValue(multiPropertySeriesDefault);
        dest.writeValue(defaultBaseText);
        dest.writeValue(appConfig);
    }

    public int describeContents() {
        // No special objects such as file descriptors are contained, so the flags are 0.
        return 0;
    }

    /**
     * Mutable builder whose setters return it for chaining. build can be called repeatedly, and
     * each call creates a new value.
     */
    static final class Builder extends TuneInTextFormatterConfig.Builder {
        private String appName;
        private String seriesTitleFormatting;
        private String originalsBasedFormatting;
        private String multiPropertySeriesDefault;
        private String defaultBaseText;
        private NickAppConfig appConfig;
        /**
         * Bit 0 records that defaultBaseText was set and bit 1 that appConfig was set; the
         * optional properties are not tracked.
         */
        private final BitSet propertiesSet = new BitSet();

        @Override
        public TuneInTextFormatterConfig.Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        @Override
        public TuneInTextFormatterConfig.Builder seriesTitleFormatting(String seriesTitleFormatting) {
            this.seriesTitleFormatting = seriesTitleFormatting;
            return this;
        }

        @Override
        public TuneInTextFormatterConfig.Builder multiPropertySeriesDefault(String multiPropertySeriesDefault) {
            this.multiPropertySeriesDefault = multiPropertySeriesDefault;
            return this;
        }

        @Override
        public TuneInTextFormatterConfig.Builder defaultBaseText(String defaultBaseText) {
            this.defaultBaseText = defaultBaseText;
            // The bit records that the setter was called, even with null; the constructor then
            // rejects a null value.
            propertiesSet.set(0);
            return this;
        }

        public TuneInTextFormatterConfig.Builder appConfig(NickAppConfig appConfig) {
            this.appConfig = appConfig;
            propertiesSet.set(1);
            return this;
        }

        @Override
        public TuneInTextFormatterConfig build() {
            // Fewer than two bits means a required property was never given. For example, setting
            // only appConfig leaves bit 0 clear, and the message reads "Missing required
            // properties: defaultBaseText".
            if (propertiesSet.cardinality() < 2) {
                String[] propertyNames = {"defaultBaseText", "appConfig"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < propertyNames.length; i++) {
                    if (!propertiesSet.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            TuneInTextFormatterConfig result = new AutoParcel_TuneInTextFormatterConfig(
                    appName,
                    seriesTitleFormatting,
                    originalsBasedFormatting,
                    multiPropertySeriesDefault,
                    defaultBaseText,
                    appConfig);
            return result;
        }
    }
}
