/*
 * Produces REST endpoint URLs by appending a fixed version prefix, the community ID and an action
 * path to one of two base URLs. The ID is validated once, in the constructor. Login and
 * social-auth URLs use the service base, while account completion, signup and password reset use
 * the edge base.
 */
package com.quadafen.socialmedia.rest;

/**
 * Builds endpoint URLs that all embed one validated community ID. The service and edge base URLs
 * are settings (each ending in '/').
 */
public class RestURLManager {
    private String communityID;
    private final String serviceUrl;
    private final String edgeUrl;

    public RestURLManager(String communityID, String serviceUrl, String edgeUrl) {
        if (communityID == null || communityID.isEmpty()) {
            throw new IllegalArgumentException("Community ID is required, cannot be empty or null.");
        }

        // matches() must match the whole string, so exactly 28 letters or digits pass. 27 or 29
        // characters, or any dash, are rejected.
        String regex = "[a-zA-Z0-9]{28}";

        if (!communityID.matches(regex)) {
            throw new IllegalArgumentException("Invalid community ID, must contain exactly 28 " +
                    "Letters or Numbers");
        }

        this.communityID = communityID;
        // The base URLs are not checked here; a null one would be concatenated as the text "null".
        this.serviceUrl = serviceUrl;
        this.edgeUrl = edgeUrl;
    }

    /**
     * For example, domain "B/" and action "action/login" give
     * "B/2.0/00001/json/<id>/action/login".
     */
    String mergeURL(String domain, String action) {
        String merged = domain + "2.0/00001/json/" +
                communityID + "/" + action;

        return merged;
    }

    public String getSignInURL() {
        return mergeURL(serviceUrl, "action/login");
    }

    public String getSignInWithFacebookURL() {
        return mergeURL(serviceUrl, "action/facebookauth");
    }

    public String getSignInWithTwitterURL() {
        return mergeURL(serviceUrl, "action/twitterauth");
    }

    /**
     * The only action path with a trailing slash, so this URL ends in '/'.
     */
    public String getRegistrationFieldsRequiredURL() {
        return mergeURL(serviceUrl, "feeds/requireddata/");
    }

    public String getCompleteUserAccountURL() {
        return mergeURL(edgeUrl, "action/completeaccount");
    }

    public String getSignUpNewUserURL() {
        return mergeURL(edgeUrl, "action/signup");
    }

    public String getSendResetPasswordEmailURL() {
        return mergeURL(edgeUrl, "action/resetpassword");
    }

    public String getSendMergeTwitterAccountEmailURL() {
        return mergeURL(serviceUrl, "action/sendtwitterlinkemail");
    }
}
