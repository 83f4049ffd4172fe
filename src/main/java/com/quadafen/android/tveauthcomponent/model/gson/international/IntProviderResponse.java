/*
 * A data holder: Gson sets the private fields from the matching JSON keys, and the getters only
 * return them. A key missing from the answer leaves its field null, and the class does no checking
 * of its own.
 */
package com.quadafen.android.tveauthcomponent.model.gson.international;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson: one international provider. standard names the login flow ("OAuth", "SAML" or
 * "AdobeIntl").
 */
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class IntProviderResponse {
    // Provider id as the back end sends it.
    @SerializedName("id") private String id;
    @SerializedName("displayName") private String displayName;
    // One of the standard names from the class comment; code that chooses a login flow reads it
    // through getStandard.
    @SerializedName("standard") private String standard;
    // Four separate logo URLs, each of which may be null when its key is absent.
    @SerializedName("pickerLogoUrl") private String pickerLogoUrl;
    @SerializedName("defaultLogoUrl") private String defaultLogoUrl;
    @SerializedName("cobrandingLogoUrl") private String cobrandingLogoUrl;
    @SerializedName("logoutLogoUrl") private String logoutLogoUrl;
    @SerializedName("reportingName") private String reportingName;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStandard() {
        return standard;
    }

    public String getPickerLogoUrl() {
        return pickerLogoUrl;
    }

    public String getDefaultLogoUrl() {
        return defaultLogoUrl;
    }

    public String getCobrandingLogoUrl() {
        return cobrandingLogoUrl;
    }

    public String getLogoutLogoUrl() {
        return logoutLogoUrl;
    }

    public String getReportingName() {
        return reportingName;
    }
}
