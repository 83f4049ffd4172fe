/*
 * Builds a full SSO endpoint URL from the API config held by the SSOManager singleton. The result
 * is the base URL, the API version, a slash, the API key, a slash and then the endpoint path
 * chosen by the SSOApiPath constant.
 */
package com.obvitro.olmec.sso.config;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.sso.SSOManager;

public class SSOApiPathBuilder {

    public static String buildApiPath(SSOApiPath path) {
        // Throws NullPointerException with this message for a null path, before the config is
        // read.
        Preconditions.checkNotNull(path, "path must not be null");

        // The config is fetched on each call, so a config replaced in SSOManager applies to the
        // next path built.
        SSOApiConfig apiConfig = SSOManager.getInstance().getApiConfig();

        StringBuilder pathBuilder = new StringBuilder();
        // No slash is added between base URL and version, so the base URL value must carry any
        // separator it needs.
        pathBuilder.append(apiConfig.getSSOBaseUrl());
        pathBuilder.append(apiConfig.getSSOApiVersion());
        pathBuilder.append("/");
        pathBuilder.append(apiConfig.getSSOApiKey());
        pathBuilder.append("/");

        switch (path) {
            case CREATE_USER:
                pathBuilder.append(apiConfig.getSSOUserCreatePath());
                break;

            case AUTHENTICATE_USER:
                pathBuilder.append(apiConfig.getSSOUserAuthenticationPath());
                break;

            case GET_USER_INFO:
                pathBuilder.append(apiConfig.getSSOUserInfoPath());
                break;

            case RESET_PASSWORD:
                pathBuilder.append(apiConfig.getSSOResetPasswordPath());
                break;

            case CHANGE_PASSWORD:
                pathBuilder.append(apiConfig.getSSOChangePasswordPath());
                break;

            case CREATE_SUBSCRIPTION:
                pathBuilder.append(apiConfig.getSubscriptionCreationPath());
                break;

            case CREATE_ANON_SUBSCRIPTION:
                pathBuilder.append(apiConfig.getAnonSubscriptionCreationPath());
                break;

            case VALIDATE_SUBSCRIPTION:
                pathBuilder.append(apiConfig.getSubscriptionValidationPath());
                break;

            case VALIDATE_ANON_SUBSCRIPTION:
                pathBuilder.append(apiConfig.getAnonSubscriptionValidationPath());
                break;

            case SERVER_TIME:
                pathBuilder.append(apiConfig.getServerTimePath());
                break;

            case INVALIDATE_VIDEO_TOKEN:
                pathBuilder.append(apiConfig.invalidateVideoToken());
                break;

            // Any SSOApiPath constant without a case above reaches this and throws, so a new
            // constant needs its own case.
            default:
                throw new RuntimeException("invalid usage of SSOApiPath");
        }
        return pathBuilder.toString();
    }
}
