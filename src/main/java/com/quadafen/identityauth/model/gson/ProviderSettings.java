/*
 * Gson model of a provider's settings: whether the provider is enabled, and its list of field
 * entries. toString prints both values.
 */
package com.quadafen.identityauth.model.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderSettings {

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("fields")
    private List<ProviderField> fields;

    public boolean getEnabled() {
        return enabled;
    }

    public List<ProviderField> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return "Enabled : " + enabled +"\n" +
                "Fields : " + fields + "\n";
    }
}
