// Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), a TV-provider sign-in SDK that is not served.
// Plain stand-in: there is no Adobe service. A chosen provider gets a one-link login page; when the
// app then asks for the authentication token, the provider session exists until logout, and
// authorization answers a token for the resource.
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
    private String selectedProvider;
    private boolean authenticated;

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
            delegate.setRequestorComplete(requestorId != null && signedRequestorId != null ? ACCESS_ENABLER_STATUS_SUCCESS : ACCESS_ENABLER_STATUS_ERROR);
        }
    }

    public void checkAuthentication() {
        sendAuthenticationStatus(USER_NOT_AUTHENTICATED_ERROR);
    }

    /** Success with a provider session, else an error with this code. */
    private void sendAuthenticationStatus(String errorWithoutSession) {
        if (delegate != null) {
            delegate.setAuthenticationStatus(authenticated ? ACCESS_ENABLER_STATUS_SUCCESS : ACCESS_ENABLER_STATUS_ERROR,
                    authenticated ? null : errorWithoutSession);
        }
    }

    public void getAuthentication() {
        getAuthenticationToken();
    }

    /** Called once the login page redirected back to the app: the chosen provider's session starts. */
    public void getAuthenticationToken() {
        authenticated = authenticated || selectedProvider != null;
        sendAuthenticationStatus(PROVIDER_NOT_SELECTED_ERROR);
    }

    /** Without a provider session the provider has to be chosen first. */
    public void getAuthorization(String resourceId) {
        if (delegate == null) {
            return;
        }
        if (!authenticated) {
            delegate.displayProviderDialog(new ArrayList<>());
        } else if (resourceId == null) {
            delegate.tokenRequestFailed(null, USER_NOT_AUTHORIZED_ERROR, "No resource.");
        } else {
            delegate.setToken(requestor + ":" + selectedProvider + ":" + resourceId, resourceId);
        }
    }

    /** A provider (null clears the choice) opens its login page, whose link redirects to the app. */
    public void setSelectedProvider(String mvpdId) {
        selectedProvider = mvpdId;
        if (delegate != null && mvpdId != null) {
            delegate.navigateToUrl("data:text/html,<a href=\"" + ADOBEPASS_REDIRECT_URL + "://" + mvpdId + "\">Sign in with " + mvpdId + "</a>");
        }
    }

    public void getMetadata(MetadataKey key) {
        if (delegate != null) {
            delegate.setMetadataStatus(key, new MetadataStatus(null));
        }
    }

    public void logout() {
        authenticated = false;
        selectedProvider = null;
        sendAuthenticationStatus(USER_NOT_AUTHENTICATED_ERROR);
    }
}
