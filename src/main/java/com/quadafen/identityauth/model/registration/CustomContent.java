/*
 * Holds a brand name and privacy-policy text given at construction. Only the policy can be read
 * back, and nothing here changes either value.
 */
package com.quadafen.identityauth.model.registration;

public class CustomContent {
    @SuppressWarnings("unused")
    private static final String TAG = CustomContent.class.getSimpleName();
    private String brandName;
    private String privacyPolicy;

    public CustomContent(String brand, String policy) {
        this.brandName = brand;
        this.privacyPolicy = policy;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }
}
