/*
 * Builds the backend URLs from a host, brand id and app id fixed at construction. Each getter
 * appends a path and query to the "v1/" base.
 */
package com.quadafen.identityauth.rest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RestURLManager {

    final String brandId;
    final String appId;
    final String DOMAIN_VIP;

    public RestURLManager(final String hostUrl, final String brandId, final String appId) {
        this.brandId = brandId;
        this.appId = appId;
        // The host is concatenated as given, so it must end with "/"; for example, "h/" gives
        // "h/v1/".
        DOMAIN_VIP = hostUrl + "v1/";
    }

    public String getLoginApeURL(){
        return DOMAIN_VIP + "login?brandId=" + brandId;
    }

    public String getSignUpApeURL() {
        return DOMAIN_VIP + "login/signup?brandId=" + brandId;
    }

    public String getAuthWithVIPURL(final String provider) {
        return DOMAIN_VIP + "auth/" + provider + "?brandId=" + brandId + "&appId=" + appId;
    }

    public String getVIPappConfigURL() {
        return DOMAIN_VIP + "brand/" + brandId + "/app/" + appId;
    }

    public String getSendResetPasswordEmailURL(final String email) {
        String encodedEmail;
        try {
            encodedEmail = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedEmail = email.replace("@", "%40");
        }
        return DOMAIN_VIP + "login/password?brandId=" + brandId + "&appId=" + appId + "&email=" + encodedEmail;
    }
}
