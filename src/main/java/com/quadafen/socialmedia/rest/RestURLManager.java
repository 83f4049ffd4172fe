package com.quadafen.socialmedia.rest;

/**
 * Builds endpoint URLs that all embed one validated community ID.
 */
public class RestURLManager {
    private String communityID;

    public RestURLManager(String communityID) {
        if (communityID == null || communityID.isEmpty()) {
            throw new IllegalArgumentException("Community ID is required, cannot be empty or null.");
        }

        // matches() requires the whole string to fit, so the ID must be exactly 28 ASCII letters
        // or digits.
        String regex = "[a-zA-Z0-9]{28}";

        if (!communityID.matches(regex)) {
            throw new IllegalArgumentException("Invalid community ID, must contain exactly 28 " +
                    "Letters or Numbers");
        }

        this.communityID = communityID;
    }

    String mergeURL(String domain, String action) {
        String merged = domain + "2.0/00001/json/" +
                communityID + "/" + action;

        return merged;
    }

    public String getSignInURL() {
        return mergeURL("https://service.example/", "action/login");
    }

    public String getSignInWithFacebookURL() {
        return mergeURL("https://service.example/", "action/facebookauth");
    }

    public String getSignInWithTwitterURL() {
        return mergeURL("https://service.example/", "action/twitterauth");
    }

    public String getRegistrationFieldsRequiredURL() {
        return mergeURL("https://service.example/", "feeds/requireddata/");
    }

    public String getCompleteUserAccountURL() {
        return mergeURL("https://edge.example/", "action/completeaccount");
    }

    public String getSignUpNewUserURL() {
        return mergeURL("https://edge.example/", "action/signup");
    }

    public String getSendResetPasswordEmailURL() {
        return mergeURL("https://edge.example/", "action/resetpassword");
    }

    public String getSendMergeTwitterAccountEmailURL() {
        return mergeURL("https://service.example/", "action/sendtwitterlinkemail");
    }
}
