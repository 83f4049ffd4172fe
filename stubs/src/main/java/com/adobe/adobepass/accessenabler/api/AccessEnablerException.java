// Stand-in for Adobe Pass AccessEnabler (com.adobe.adobepass.accessenabler), a TV-provider sign-in SDK that is not served.
package com.adobe.adobepass.accessenabler.api;

public class AccessEnablerException extends Exception {
    public AccessEnablerException() {
    }

    public AccessEnablerException(String message) {
        super(message);
    }
}
