/*
 * Extends the base Mvpd model with extra logo URLs, an alternate name, a primary flag, optional
 * ElvisFields and a few string attributes, and makes the result Parcelable and usable as a
 * TVEProvider. Instances come from the Builder, either value by value or copied from an
 * MvpdResponse; id and display name go to both the superclass and local copies. getId and
 * getDisplayName prefer the superclass value and fall back to the local copies, which are what a
 * Parcel carries. orderLogos and updateLogos fill missing logo slots from whichever logo is
 * present.
 */
package com.quadafen.android.tveauthcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.quadafen.android.tveauthcomponent.model.gson.MvpdResponse;

import java.io.Serializable;
import java.util.Arrays;

public class MvpdExt extends Mvpd implements Parcelable, TVEProvider, Serializable {

    /**
     * Local copy of the id, returned by getId only when the superclass id is null, and the id
     * written to a Parcel.
     */
    private String extId;
    private String extDisplayName;
    private String altName;
    private boolean isPrimary;
    private String pickerLogoUrl;
    private String defaultLogoUrl;
    private String cobrandingLogoUrl;
    private String logoutLogoUrl;
    /**
     * Null unless set on the Builder or built for a special provider in Builder(MvpdResponse).
     */
    private ElvisFields elvisFields;
    private String standard;
    private String reportingName;

    private MvpdExt(Builder builder) {
        super(builder.id, builder.displayName, builder.logoUrl, builder.spUrl, builder
                .authPerAggregator, builder.passiveAuthNEnabled);

        // Own copies of id and display name, used when the base class has none
        extId = builder.id;
        extDisplayName = builder.displayName;

        altName                = builder.altName;
        isPrimary              = builder.isPrimary;
        pickerLogoUrl          = builder.pickerLogoUrl;
        defaultLogoUrl         = builder.defaultLogoUrl;
        cobrandingLogoUrl      = builder.cobrandingLogoUrl;
        logoutLogoUrl          = builder.logoutLogoUrl;
        elvisFields            = builder.elvisFields;
        standard               = builder.standard;
        reportingName          = builder.reportingName;
    }

    /**
     * Leaves every local field null or false; updateWithMvpd can then fill id, display name and
     * logo from a plain Mvpd.
     */
    public MvpdExt() {
    }

    /**
     * Copies id and logo URL onto the superclass and refreshes the local id and display name from
     * the given Mvpd. The check below uses the overridden getDisplayName, which falls back to the
     * extDisplayName just assigned, so an existing superclass display name is never replaced here.
     */
    public void updateWithMvpd(Mvpd mvpd) {
        this.setId(mvpd.getId());
        this.extId = mvpd.getId();
        this.extDisplayName = mvpd.getDisplayName();

        if(this.getDisplayName() == null){
            this.setDisplayName(mvpd.getDisplayName());
        }

        this.setLogoUrl(mvpd.getLogoUrl());
    }

    @Override
    public String getId() {
        return super.getId() != null ? super.getId() : extId;
    }

    @Override
    public String getDisplayName() {
        return super.getDisplayName() != null ? super.getDisplayName() : extDisplayName;
    }

    public String getAltName() {
        return altName;
    }

    public String getPickerLogoUrl() {
        return pickerLogoUrl;
    }

    public String getDefaultLogoUrl() {
        return defaultLogoUrl;
    }

    /**
     * Part of TVEProvider; returns only the local field, which orderLogos may have filled from
     * another logo.
     */
    @Override
    public String getCobrandingLogoUrl() {
        return cobrandingLogoUrl;
    }

    public String getLogoutLogoUrl() {
        return logoutLogoUrl;
    }

    public ElvisFields getElvisFields() {
        return elvisFields;
    }

    public String getStandard() {
        return standard;
    }

    public String getReportingName() {
        return reportingName;
    }

    /**
     * Example: picker null, default "d", cobranding null, logout "l", base logo "x" gives
     * substitution "d", so picker and cobranding become "d" while logout keeps "l". If every
     * candidate is null, all four stay null. The base logo URL is read as the last candidate but
     * never changed.
     */
    public void orderLogos() {
        String substitution = null;

        // First non-null logo fills in the missing ones
        for (String logo : Arrays.asList(pickerLogoUrl, defaultLogoUrl, cobrandingLogoUrl, logoutLogoUrl,
                getLogoUrl())) {
            // The loop has no break; this check keeps the first non-null value and ignores later
            // ones.
            if (substitution == null) {
                substitution = logo;
            }
        }

        if (pickerLogoUrl == null) {
            pickerLogoUrl = substitution;
        }

        if (defaultLogoUrl == null) {
            defaultLogoUrl = substitution;
        }

        if (cobrandingLogoUrl == null) {
            cobrandingLogoUrl = substitution;
        }

        if (logoutLogoUrl == null) {
            logoutLogoUrl = substitution;
        }
    }

    /**
     * Replaces all four local logos with the other instance's values, nulls included, then reruns
     * orderLogos so empty slots are refilled from the copied logos or, failing those, this
     * instance's base logo URL.
     */
    public void updateLogos(MvpdExt mvpdExt) {
        pickerLogoUrl = mvpdExt.getPickerLogoUrl();
        defaultLogoUrl = mvpdExt.getDefaultLogoUrl();
        cobrandingLogoUrl = mvpdExt.getCobrandingLogoUrl();
        logoutLogoUrl = mvpdExt.getLogoutLogoUrl();
        orderLogos();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. Only local fields are read, so other superclass state comes from the
     * implicit no-argument Mvpd constructor.
     */
    protected MvpdExt(Parcel in) {
        extId = in.readString();
        extDisplayName = in.readString();
        altName = in.readString();
        isPrimary = in.readByte() != 0;
        pickerLogoUrl = in.readString();
        defaultLogoUrl = in.readString();
        cobrandingLogoUrl = in.readString();
        logoutLogoUrl = in.readString();
        standard = in.readString();
        reportingName = in.readString();
        elvisFields = (ElvisFields) in.readValue(ElvisFields.class.getClassLoader());


        // Both checks use the overridden getters, which already fall back to extId and
        // extDisplayName.
        if(this.getId() == null) {
            this.setId(extId);
        }

        if(this.getDisplayName() == null) {
            this.setDisplayName(extDisplayName);
        }
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel, so its name
     * and visibility must stay.
     */
    @SuppressWarnings("unused")
    public static final Creator<MvpdExt> CREATOR = new Creator<MvpdExt>() {
        @Override
        public MvpdExt createFromParcel(Parcel in) {
            return new MvpdExt(in);
        }

        @Override
        public MvpdExt[] newArray(int size) {
            return new MvpdExt[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extId);
        dest.writeString(extDisplayName);
        dest.writeString(altName);
        dest.writeByte((byte) (isPrimary ? 1 : 0));
        dest.writeString(pickerLogoUrl);
        dest.writeString(defaultLogoUrl);
        dest.writeString(cobrandingLogoUrl);
        dest.writeString(logoutLogoUrl);
        dest.writeString(standard);
        dest.writeString(reportingName);
        // writeValue records the type of elvisFields and handles null, so readValue in the Parcel
        // constructor can rebuild it.
        dest.writeValue(elvisFields);
    }

    public static class Builder {
        private String id;
        private String displayName;
        private String altName;
        private boolean isPrimary;
        private String pickerLogoUrl;
        private String defaultLogoUrl;
        private String cobrandingLogoUrl;
        private String logoutLogoUrl;
        private ElvisFields elvisFields;
        private String standard;
        private String reportingName;
        private String logoUrl;
        private String spUrl;
        private boolean authPerAggregator;
        private boolean passiveAuthNEnabled;

        public Builder(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        /**
         * The picker logo becomes both pickerLogoUrl and the base logo URL only when present;
         * otherwise both stay null. ElvisFields is built from the response's service-state values
         * only for special providers and is null otherwise.
         */
        public Builder(MvpdResponse mvpd) {
            this.id = mvpd.getId();
            this.displayName = mvpd.getDisplayName();
            this.altName = mvpd.getAltName();
            this.isPrimary = mvpd.isPrimary();
            this.defaultLogoUrl = mvpd.getDefaultLogoUrl();
            this.cobrandingLogoUrl = mvpd.getCobrandingLogoUrl();
            this.logoutLogoUrl = mvpd.getLogoutLogoUrl();

            if(mvpd.getPickerLogoUrl() != null) {
                this.pickerLogoUrl = mvpd.getPickerLogoUrl();
                this.logoUrl = mvpd.getPickerLogoUrl();
            }

            if(mvpd.isSpecialProvider()){
                this.elvisFields = new ElvisFields(
                        mvpd.isActive(),
                        mvpd.getDuration(),
                        mvpd.getEndDate(),
                        mvpd.isAdvancedWarningAvailable(),
                        mvpd.getWarningDaysPriorToEnd(),
                        mvpd.isEndServiceMessageAvailable(),
                        mvpd.getEndServiceMaxDaysToShow(),
                        mvpd.isEndServiceDisplaySocial(),
                        mvpd.isTerminatedServiceMessageAvailable(),
                        mvpd.getTerminatedServiceMaxDaysToShow(),
                        mvpd.isTerminatedServiceDisplaySocial()
                );

            }
        }

        public Builder setAtlName(String altName) {
            this.altName = altName;
            return this;
        }

        public Builder isPrimary(boolean isPrimary) {
            this.isPrimary = isPrimary;
            return this;
        }

        public Builder setPickerLogoUrl(String pickerLogoUrl) {
            this.pickerLogoUrl = pickerLogoUrl;
            return this;
        }

        public Builder setDefaultLogoUrl(String defaultLogoUrl) {
            this.defaultLogoUrl = defaultLogoUrl;
            return this;
        }

        public Builder setCobrandingLogoUrl(String cobrandingLogoUrl) {
            this.cobrandingLogoUrl = cobrandingLogoUrl;
            return this;
        }

        public Builder setLogoutLogoUrl(String logoutLogoUrl) {
            this.logoutLogoUrl = logoutLogoUrl;
            return this;
        }

        public Builder setStandard(String standard) {
            this.standard = standard;
            return this;
        }

        public Builder setElvisFields(ElvisFields elvisFields) {
            this.elvisFields = elvisFields;
            return this;
        }

        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public MvpdExt build() {
            return new MvpdExt(this);
        }
    }

}
