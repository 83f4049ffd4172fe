/*
 * Immutable, parcelable settings for TuneInTextFormatter, implemented by the generated
 * AutoParcel_TuneInTextFormatterConfig class. The accessors are package-private, so only code in
 * this package reads them, while the public Builder lets callers supply the text values.
 */
package com.obvitro.blue.ui.common.utils;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.obvitro.blue.config.NickAppConfig;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class TuneInTextFormatterConfig implements Parcelable {

    abstract NickAppConfig appConfig();

    abstract String appName();

    abstract String seriesTitleFormatting();

    @Nullable
    abstract String originalsBasedFormatting();

    abstract String defaultBaseText();

    abstract String multiPropertySeriesDefault();

    @AutoParcel.Builder
    public static abstract class Builder {
        public abstract Builder appName(String appName);

        public abstract Builder seriesTitleFormatting(String seriesTitleFormatting);

        public abstract Builder defaultBaseText(String defaultBaseText);

        public abstract Builder multiPropertySeriesDefault(String multiPropertySeriesDefault);

        public abstract TuneInTextFormatterConfig build();
    }

    /**
     * Starts a builder with the app config already set, so callers only add the string values
     * before build().
     */
    public static Builder builder(NickAppConfig appConfig) {
        return new AutoParcel_TuneInTextFormatterConfig.Builder().appConfig(appConfig);
    }
}
