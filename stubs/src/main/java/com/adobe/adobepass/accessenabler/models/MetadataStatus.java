// Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), a TV-provider sign-in SDK that is not served.
package com.adobe.adobepass.accessenabler.models;

import java.io.Serializable;

public class MetadataStatus implements Serializable {
    private final Object userMetadataResult;

    public MetadataStatus(Object userMetadataResult) {
        this.userMetadataResult = userMetadataResult;
    }

    public Object getUserMetadataResult() {
        return userMetadataResult;
    }
}
