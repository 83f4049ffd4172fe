package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Filled by Gson from the brand's TVE config, or built by the default-config factories. Every
 * field is an object, so a key the back end leaves out stays null and ConfigManager keeps the
 * value it already has. Serializable so the config can be cached on disk.
 */
@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class TveConfigResponse implements IJSONResponse, Serializable {
    @SerializedName("requestorId") private String requestorId;
    @SerializedName("resourceId") private String resourceId;
    @SerializedName("sm4ucid") private String sm4ucid;
    @SerializedName("socialMediaAvailable") private Boolean socialMediaAvailable;
    @SerializedName("identityActive") private Boolean identityActive;
    @SerializedName("identityEnv") private String identityEnv;
    @SerializedName("identityApp") private String identityApp;
    @SerializedName("identityBrand") private String identityBrand;
    @SerializedName("identityFBPermissions") private String identityFBPermissions;

    public TveConfigResponse() {
    }

    public TveConfigResponse(String requestorId, String resourceId, String sm4ucid, Boolean socialMediaAvailable,
                             Boolean identityActive) {
        this.requestorId = requestorId;
        this.resourceId = resourceId;
        this.sm4ucid = sm4ucid;
        this.socialMediaAvailable = socialMediaAvailable;
        this.identityActive = identityActive;
    }

    public String getRequestorId() {
        return requestorId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSm4ucid() {
        return sm4ucid;
    }

    public Boolean isSocialMediaAvailable() {
        return socialMediaAvailable;
    }

    public Boolean isIdentityActive() {
        return identityActive;
    }

    public String getIdentityEnv() {
        return identityEnv;
    }

    public String getIdentityApp() {
        return identityApp;
    }

    public String getIdentityBrand() {
        return identityBrand;
    }

    public String getIdentityFBPermissions() {
        return identityFBPermissions;
    }
}
