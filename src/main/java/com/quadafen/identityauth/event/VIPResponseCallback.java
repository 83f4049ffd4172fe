package com.quadafen.identityauth.event;

import com.quadafen.identityauth.model.gson.ApiResponse;
import com.quadafen.identityauth.model.gson.ServerErrorResponse;

/**
 * An interface for listening to success and failure responses from the authentication provider
 */
@SuppressWarnings({"unused"})
public interface VIPResponseCallback {
    /**
     * Gets called when the user authentication came back as a success.
     *
     * @param accessToken   the access token to the authentication provider
     * @param refreshToken  the refresh token
     * @param response      additional information returned by the authentication provider
     */
    void onSuccess(String accessToken, String refreshToken, ApiResponse response);

    /**
     * Gets called when the user authentication failed with code, message and details.
     */
    void onFail(int httpCode, String errorCode, String description, ServerErrorResponse serverErrorResponse);
}
