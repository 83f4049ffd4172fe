// Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), a TV-provider sign-in SDK that is not served.
// Plain stand-in: no provider session ever exists, so every check answers "not authenticated".
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;

import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;

import java.util.ArrayList;

public class AccessEnabler {
    public static final int ACCESS_ENABLER_STATUS_SUCCESS = 1;
    public static final int ACCESS_ENABLER_STATUS_ERROR = 0;
    public static final String USER_NOT_AUTHENTICATED_ERROR = "User Not Authenticated Error";
    public static final String PROVIDER_NOT_SELECTED_ERROR = "Provider not Selected Error";
    public static final String USER_NOT_AUTHORIZED_ERROR = "User Not Authorized Error";
    public static final String ADOBEPASS_REDIRECT_URL = "adobepass.android.app";

    private IAccessEnablerDelegate delegate;
    private String requestor;

    public static class Factory {
        public static AccessEnabler getInstance(Context context) throws AccessEnablerException {
            if (context == null) {
                throw new AccessEnablerException("context == null");
            }
            return new AccessEnabler();
        }
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId, String signedRequestorId, ArrayList<String> spUrls) {
        requestor = requestorId;
        if (delegate != null) {
            delegate.setRequestorComplete(requestorId != null ? ACCESS_ENABLER_STATUS_SUCCESS : ACCESS_ENABLER_STATUS_ERROR);
        }
    }

    public void checkAuthentication() {
        if (delegate != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, USER_NOT_AUTHENTICATED_ERROR);
        }
    }

    public void getAuthentication() {
        getAuthenticationToken();
    }

    public void getAuthenticationToken() {
        if (delegate != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, PROVIDER_NOT_SELECTED_ERROR);
        }
    }

    public void getAuthorization(String resourceId) {
        if (delegate != null) {
            delegate.tokenRequestFailed(resourceId, USER_NOT_AUTHENTICATED_ERROR, "No provider session.");
        }
    }

    public void setSelectedProvider(String mvpdId) {
        if (delegate != null && mvpdId != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, USER_NOT_AUTHENTICATED_ERROR);
        }
    }

    public void getMetadata(MetadataKey key) {
        if (delegate != null) {
            delegate.setMetadataStatus(key, new MetadataStatus(null));
        }
    }

    public void logout() {
        if (delegate != null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, USER_NOT_AUTHENTICATED_ERROR);
        }
    }
}
