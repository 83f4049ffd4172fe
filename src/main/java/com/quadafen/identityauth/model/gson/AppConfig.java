/*
 * Gson model of an application configuration record, filled from the JSON keys named in each
 * annotation. Three getters expose the name, settings and terms, isActive interprets the status
 * text, and toString prints every field on its own line.
 */
package com.quadafen.identityauth.model.gson;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("settings")
    private Settings settings;

    @SerializedName("created")
    private String created;

    @SerializedName("termsOfService")
    private String termsOfService;

    public String getName() {
        return name;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getTermsOfService() {
        return termsOfService;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty, so those give false before equalsIgnoreCase
     * runs. For example, "ACTIVE" and "active" give true, while "Inactive" gives false.
     */
    public boolean isActive() {
        return !TextUtils.isEmpty(status) && status.equalsIgnoreCase("Active");
    }

    @Override
    public String toString() {
        return "id : " + id + "\n" +
                "name : " + name + "\n" +
                "status : " + status + "\n" +
                "settings : " + settings + "\n" +
                "created : " + created + "\n" +
                "termsOfService : " + termsOfService + "\n";
    }
}
