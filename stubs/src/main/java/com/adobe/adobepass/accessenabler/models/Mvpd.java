// Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), a TV-provider sign-in SDK that is not served.
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;

/** A TV provider as the sign-in SDK describes it. */
public class Mvpd implements Serializable {
    private String id;
    private String displayName;
    private String logoUrl;
    private String spUrl;
    private boolean authPerAggregator;
    private boolean passiveAuthnEnabled;

    public Mvpd() {
    }

    public Mvpd(String id, String displayName, String logoUrl, String spUrl, boolean authPerAggregator,
                boolean passiveAuthnEnabled) {
        this.id = id;
        this.displayName = displayName;
        this.logoUrl = logoUrl;
        this.spUrl = spUrl;
        this.authPerAggregator = authPerAggregator;
        this.passiveAuthnEnabled = passiveAuthnEnabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
