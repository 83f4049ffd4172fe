/*
 * Retrofit interface for the SSO endpoints. Each request object is written as the JSON body, and
 * each reply is read into the matching response type. The checked SSO exceptions declared beside
 * NickHttpException name the account and subscription outcomes that a caller must handle.
 */
package com.obvitro.olmec.sso.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.sso.exception.SSOAccountAlreadyExistsException;
import com.obvitro.olmec.sso.exception.SSOAccountFrozenException;
import com.obvitro.olmec.sso.exception.SSOAccountNotFoundException;
import com.obvitro.olmec.sso.exception.SSOInvalidCredentialsException;
import com.obvitro.olmec.sso.exception.SSOSubscriptionNotFoundException;
import com.obvitro.olmec.sso.model.SSOAuthenticateUserRequest;
import com.obvitro.olmec.sso.model.SSOAuthenticateUserResponse;
import com.obvitro.olmec.sso.model.SSOBaseCreateSubscriptionRequest;
import com.obvitro.olmec.sso.model.SSOBaseSubscriptionValidationRequest;
import com.obvitro.olmec.sso.model.SSOChangePasswordRequest;
import com.obvitro.olmec.sso.model.SSOChangePasswordResponse;
import com.obvitro.olmec.sso.model.SSOCreateSubscriptionRequest;
import com.obvitro.olmec.sso.model.SSOCreateSubscriptionResponse;
import com.obvitro.olmec.sso.model.SSOCreateUserRequest;
import com.obvitro.olmec.sso.model.SSOCreateUserResponse;
import com.obvitro.olmec.sso.model.SSOInvalidateVideoTokenRequest;
import com.obvitro.olmec.sso.model.SSOInvalidateVideoTokenResponse;
import com.obvitro.olmec.sso.model.SSOResetPasswordRequest;
import com.obvitro.olmec.sso.model.SSOResetPasswordResponse;
import com.obvitro.olmec.sso.model.SSOSubscriptionValidationRequest;
import com.obvitro.olmec.sso.model.SSOSubscriptionValidationResponse;
import com.obvitro.olmec.sso.model.SSOUserInfoResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * SSO API calls. Each client is built on the endpoint's full URL, so the relative paths here only
 * add the user id where the call needs one.
 */
public interface SSOHttpClient {

    /**
     * Creating an account declares two separate outcomes beyond HTTP errors: the email is already
     * registered, or the account is frozen.
     */
    @POST("/")
    SSOCreateUserResponse userCreate(@Body SSOCreateUserRequest createUserRequest)
            throws NickHttpException, SSOAccountAlreadyExistsException, SSOAccountFrozenException;

    /**
     * Wrong credentials are declared as SSOInvalidCredentialsException rather than left as a plain
     * HTTP error.
     */
    @POST("/")
    SSOAuthenticateUserResponse authenticateUser(@Body SSOAuthenticateUserRequest authenticateUserRequest)
            throws NickHttpException, SSOInvalidCredentialsException;

    /**
     * This is the only GET. The userId is filled into the path, so an id of "abc" calls the
     * endpoint URL followed by /abc.
     */
    @GET("/{userId}")
    SSOUserInfoResponse getUserInfo(@Path("userId") String userId)
            throws NickHttpException, SSOAccountNotFoundException;

    /**
     * No user id goes in the path; the account is named only in the body, and an unknown account
     * is declared as SSOAccountNotFoundException.
     */
    @POST("/")
    SSOResetPasswordResponse resetPassword(@Body SSOResetPasswordRequest resetPasswordRequest)
            throws NickHttpException, SSOAccountNotFoundException;

    /**
     * Declares only NickHttpException, so no account-specific failure is declared for this call.
     */
    @POST("/")
    SSOChangePasswordResponse changePassword(@Body SSOChangePasswordRequest changePasswordRequest)
            throws NickHttpException;

    /**
     * For a signed-in user: the userId goes in the path and the subscription request goes in the
     * body.
     */
    @POST("/{userId}")
    SSOCreateSubscriptionResponse createSubscription(@Path("userId") String userId,
                                                     @Body SSOCreateSubscriptionRequest createSubscriptionRequest)
            throws NickHttpException;

    /**
     * Anonymous variant with no user id in the path. It takes the base request type, so either
     * request class is accepted.
     */
    @POST("/")
    SSOCreateSubscriptionResponse createAnonSubscription(@Body SSOBaseCreateSubscriptionRequest createSubscriptionRequest)
            throws NickHttpException;

    /**
     * Validation with the userId in the path; a missing subscription is declared as
     * SSOSubscriptionNotFoundException.
     */
    @POST("/{userId}")
    SSOSubscriptionValidationResponse validateSubscription(@Path("userId") String userId,
                                                           @Body SSOSubscriptionValidationRequest request)
            throws NickHttpException, SSOSubscriptionNotFoundException;

    /**
     * Anonymous validation still puts a userId in the path, unlike createAnonSubscription, and it
     * takes the base request type.
     */
    @POST("/{userId}")
    SSOSubscriptionValidationResponse validateAnonSubscription(@Path("userId") String userId,
                                                               @Body SSOBaseSubscriptionValidationRequest request)
            throws NickHttpException, SSOSubscriptionNotFoundException;

    /**
     * Body-only POST; any failure comes back as NickHttpException.
     */
    @POST("/")
    SSOInvalidateVideoTokenResponse invalidateVideoToken(@Body SSOInvalidateVideoTokenRequest invalidateVideoTokenRequest)
            throws NickHttpException;
}
