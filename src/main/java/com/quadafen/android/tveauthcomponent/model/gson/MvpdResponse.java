/*
 * Gson model of one provider entry: id, display and alternate names, four logo URLs, a primary
 * flag, and a block of service-lifetime fields. Every field is public and also read through a
 * getter that does no conversion. MvpdListResponse copies the lifetime block into ElvisFields only
 * when isSpecialProvider is true.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class MvpdResponse implements IJSONResponse {
    @SerializedName("id") public String id;
    @SerializedName("altName") public String altName;
    // Primitive booleans and ints read as false or 0 when their key is missing, while the String
    // fields stay null.
    @SerializedName("isPrimary") public boolean isPrimary;
    @SerializedName("displayName") public String displayName;
    @SerializedName("pickerLogoUrl") public String pickerLogoUrl;
    @SerializedName("defaultLogoUrl") public String defaultLogoUrl;
    @SerializedName("logoutLogoUrl") public String logoutLogoUrl;
    @SerializedName("cobrandingLogoUrl") public String cobrandingLogoUrl;
    // Checked by MvpdListResponse.buildMvpd to decide whether the block below reaches the built
    // MvpdExt.
    @SerializedName("isSpecialProvider") public boolean isSpecialProvider;
    // ................. Temporal Block
    @SerializedName("duration") public long duration;
    @SerializedName("endDate") public String endDate;
    @SerializedName("isActive") public boolean isActive;
    @SerializedName("advancedWarningAvailable") public boolean advancedWarningAvailable;
    // The three day counts are handed on as given, with no range or sign checks here.
    @SerializedName("warningDaysPriorToEnd") public int warningDaysPriorToEnd;
    @SerializedName("endServiceMessageAvailable") public boolean endServiceMessageAvailable;
    @SerializedName("endServiceMaxDaysToShow") public int endServiceMaxDaysToShow;
    @SerializedName("endServiceDisplaySocial") public boolean endServiceDisplaySocial;
    @SerializedName("terminatedServiceMessageAvailable") public boolean terminatedServiceMessageAvailable;
    @SerializedName("terminatedServiceMaxDaysToShow") public int terminatedServiceMaxDaysToShow;
    @SerializedName("terminatedServiceDisplaySocial") public boolean terminatedServiceDisplaySocial;

    public String getId() {
        return id;
    }

    public String getAltName() {
        return altName;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public String getDisplayName() {
        return displayName;
    }

    // buildMvpd reads this twice: null skips both the picker-logo and general-logo setters.
    public String getPickerLogoUrl() {
        return pickerLogoUrl;
    }

    public boolean isSpecialProvider() {
        return isSpecialProvider;
    }

    public boolean isActive() {
        return isActive;
    }

    public long getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isAdvancedWarningAvailable() {
        return advancedWarningAvailable;
    }

    public int getWarningDaysPriorToEnd() {
        return warningDaysPriorToEnd;
    }

    public boolean isEndServiceMessageAvailable() {
        return endServiceMessageAvailable;
    }

    public int getEndServiceMaxDaysToShow() {
        return endServiceMaxDaysToShow;
    }

    public boolean isEndServiceDisplaySocial() {
        return endServiceDisplaySocial;
    }

    public boolean isTerminatedServiceMessageAvailable() {
        return terminatedServiceMessageAvailable;
    }

    public int getTerminatedServiceMaxDaysToShow() {
        return terminatedServiceMaxDaysToShow;
    }

    public boolean isTerminatedServiceDisplaySocial() {
        return terminatedServiceDisplaySocial;
    }

    public String getDefaultLogoUrl() {
        return defaultLogoUrl;
    }

    public String getLogoutLogoUrl() {
        return logoutLogoUrl;
    }

    public String getCobrandingLogoUrl() {
        return cobrandingLogoUrl;
    }
}
