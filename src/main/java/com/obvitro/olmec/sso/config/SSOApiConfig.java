package com.obvitro.olmec.sso.config;

/**
 * Base URL (ending with "/"), version, key and endpoint paths of the SSO API.
 */
public interface SSOApiConfig {
    String getSSOBaseUrl();
    String getSSOApiVersion();
    String getSSOApiKey();
    String getSSOUserCreatePath();
    String getSSOUserAuthenticationPath();
    String getSSOUserInfoPath();
    String getSSOResetPasswordPath();
    String getSSOChangePasswordPath();
    String getSubscriptionCreationPath();
    String getAnonSubscriptionCreationPath();
    String getSubscriptionValidationPath();
    String getAnonSubscriptionValidationPath();
    String getServerTimePath();
    String invalidateVideoToken();
}
