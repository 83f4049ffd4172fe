/*
 * Implements the SSO client by building, for each call, a Retrofit proxy of the same SSOHttpClient
 * interface. The proxy points at that endpoint's URL and uses a Gson converter carrying the
 * response type's own deserializer, and the call is delegated to it. A RetrofitError is translated
 * on the way out: selected HTTP statuses become the checked SSO exceptions, and everything else,
 * including failures with no response at all, is wrapped in NickHttpException. The request
 * interceptor asks serverTimeHttpClient for the time and adds hashKey, time and appType headers,
 * where hashKey is a SHA-256 hex digest of scrtKee, that time and the app type. Both fields are
 * set once in the constructor and read on every intercepted request.
 */
package com.obvitro.olmec.sso.http;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.http.NickRetrofitHttpClient;
import com.obvitro.olmec.sso.config.SSOApiPath;
import com.obvitro.olmec.sso.config.SSOApiPathBuilder;
import com.obvitro.olmec.sso.deserializer.SSOAuthenticateUserDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOCreateSubscriptionResponseDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOCreateUserResponseDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOInvalidateVideoTokenDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOResetPasswordDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOSubscriptionValidationResponseDeserializer;
import com.obvitro.olmec.sso.deserializer.SSOUserInfoDeserializer;
import com.obvitro.olmec.sso.exception.SSOAccountAlreadyExistsException;
import com.obvitro.olmec.sso.exception.SSOAccountFrozenException;
import com.obvitro.olmec.sso.exception.SSOAccountNotFoundException;
import com.obvitro.olmec.sso.exception.SSOInvalidCredentialsException;
import com.obvitro.olmec.sso.exception.SSOSubscriptionNotFoundException;
import com.obvitro.olmec.sso.http.interfaces.SSOHttpClient;
import com.obvitro.olmec.sso.http.interfaces.SSOServerTimeHttpClient;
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
import com.squareup.okhttp.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.mime.TypedByteArray;

import timber.log.Timber;

public class SSORetrofitHttpClient extends NickRetrofitHttpClient implements SSOHttpClient {

    /**
     * Leading part of the string hashed into the hashKey header; set only by the constructor and
     * never changed in this class.
     */
    private String scrtKee;
    /**
     * Queried once per intercepted request for the timestamp that goes into both the hash and the
     * time header.
     */
    private SSOServerTimeHttpClient serverTimeHttpClient;

    @Override
    protected RequestInterceptor getRequestInterceptor() {
        // Overrides the parent's interceptor hook; each request this interceptor sees triggers its
        // own server-time lookup through addHMACHeaders, so a signed call costs a time request
        // first.
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                addHMACHeaders(request);
            }
        };
    }

    @Override
    public SSOCreateUserResponse userCreate(@Body SSOCreateUserRequest createUserRequest)
            throws NickHttpException, SSOAccountAlreadyExistsException, SSOAccountFrozenException {

        // A fresh Gson is built per call so that only SSOCreateUserResponse goes through its
        // custom deserializer; every other type uses Gson defaults.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOCreateUserResponse.class, new SSOCreateUserResponseDeserializer())
                .create();

        // Each call also builds its own RestAdapter for the endpoint URL, so no proxy is cached or
        // shared between calls.
        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.CREATE_USER),
                gson);
        try {
            // Delegates to the proxy's userCreate, not to this method, so there is no recursion;
            // Retrofit reports HTTP error statuses and I/O failures as the unchecked
            // RetrofitError.
            return httpClient.userCreate(createUserRequest);
        } catch (RetrofitError retrofitError) {
            // Only a 400 that carries a response is inspected further; a failure with no response,
            // such as a network error, has getResponse() null and falls to the NickHttpException
            // branch.
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                // Assumes the error body is a TypedByteArray holding JSON in the shape
                // parseErrorCode reads, decoded with the platform default charset. A different
                // body type or JSON shape throws a runtime exception out of this catch block
                // instead of an SSO exception.
                int error = parseErrorCode(new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes()));
                // Code 13 is the only code told apart; any other code in a 400 body, for example
                // 5, is reported as an already existing account.
                if (error == 13) {
                    throw new SSOAccountFrozenException("Account has been frozen.");
                } else {
                    throw new SSOAccountAlreadyExistsException("Account with this email already exists.");
                }
            } else {
                // Any status other than 400, or a missing response, is wrapped in
                // NickHttpException.
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOAuthenticateUserResponse authenticateUser(@Body SSOAuthenticateUserRequest authenticateUserRequest)
            throws NickHttpException, SSOInvalidCredentialsException {

        // Only SSOAuthenticateUserResponse gets the custom deserializer for this call.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOAuthenticateUserResponse.class, new SSOAuthenticateUserDeserializer())
                .create();
        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.AUTHENTICATE_USER),
                gson);
        try {
            return httpClient.authenticateUser(authenticateUserRequest);
        } catch (RetrofitError retrofitError) {
            // Only 403 maps to bad credentials; a 401 or any other status is wrapped as
            // NickHttpException.
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 403) {
                throw new SSOInvalidCredentialsException("Invalid login credentials.");
            } else {
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOUserInfoResponse getUserInfo(String userId) throws NickHttpException, SSOAccountNotFoundException {

        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOUserInfoResponse.class, new SSOUserInfoDeserializer())
                .create();

        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.GET_USER_INFO),
                gson);
        try {
            return httpClient.getUserInfo(userId);
        } catch (RetrofitError retrofitError) {
            // A 404 becomes SSOAccountNotFoundException, with the requested userId in its message;
            // other statuses and missing responses become NickHttpException.
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 404) {
                throw new SSOAccountNotFoundException("User not found for userId: " + userId);
            } else {
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOResetPasswordResponse resetPassword(@Body SSOResetPasswordRequest resetPasswordRequest)
            throws NickHttpException, SSOAccountNotFoundException {

        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOResetPasswordResponse.class, new SSOResetPasswordDeserializer())
                .create();

        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.RESET_PASSWORD),
                gson);

        try {
            return httpClient.resetPassword(resetPasswordRequest);
        } catch (RetrofitError retrofitError) {
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 404) {
                // no account exists
                throw new SSOAccountNotFoundException("Account does not exist.");
            } else {
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOChangePasswordResponse changePassword(@Body SSOChangePasswordRequest changePasswordRequest)
            throws NickHttpException {

        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOChangePasswordResponse.class, new SSOCreateUserResponseDeserializer())
                .create();

        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.CHANGE_PASSWORD),
                gson);

        // Every failure, whatever its status, is wrapped as NickHttpException; this method maps no
        // status to an SSO exception.
        try {
            return httpClient.changePassword(changePasswordRequest);
        } catch (RetrofitError retrofitError) {
            throw new NickHttpException(retrofitError);
        }
    }

    @Override
    public SSOCreateSubscriptionResponse createSubscription(@Path("userId") String userId,
                                                            @Body SSOCreateSubscriptionRequest createSubscriptionRequest)
            throws NickHttpException {

        // Guava's checkArgument throws IllegalArgumentException when TextUtils.isEmpty reports
        // userId empty, before any request or adapter is built, since userId is passed as the
        // userId path value.
        Preconditions.checkArgument(!TextUtils.isEmpty(userId), "userId must not be empty");

        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.CREATE_SUBSCRIPTION),
                getCreateSubscriptionResponseGson());
        try {
            return httpClient.createSubscription(userId, createSubscriptionRequest);
        } catch (RetrofitError retrofitError) {
            throw new NickHttpException(retrofitError);
        }
    }

    @Override
    public SSOCreateSubscriptionResponse createAnonSubscription(@Body SSOBaseCreateSubscriptionRequest createSubscriptionRequest)
            throws NickHttpException {

        // Unlike createSubscription, no userId is taken or checked here; the same
        // create-subscription Gson helper is used, so both responses parse alike.
        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.CREATE_ANON_SUBSCRIPTION),
                getCreateSubscriptionResponseGson());
        try {
            return httpClient.createAnonSubscription(createSubscriptionRequest);
        } catch (RetrofitError retrofitError) {
            throw new NickHttpException(retrofitError);
        }
    }

    @Override
    public SSOSubscriptionValidationResponse validateSubscription(@Path("userId") String userId,
                                                                  @Body SSOSubscriptionValidationRequest request)
            throws NickHttpException, SSOSubscriptionNotFoundException {

        Preconditions.checkArgument(!TextUtils.isEmpty(userId), "userId must not be empty");

        // Shares the validation Gson helper with validateAnonSubscription, so both parse their
        // responses through the same deserializer.
        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.VALIDATE_SUBSCRIPTION),
                getValidateSubscriptionResponseGson());

        try {
            return httpClient.validateSubscription(userId, request);
        } catch (RetrofitError retrofitError) {
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                // HTTP 400 bad request is treated as an invalid subscription
                throw new SSOSubscriptionNotFoundException("No subscription found for given credentials.");
            } else {
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOSubscriptionValidationResponse validateAnonSubscription(@Path("userId") String userId,
                                                                      @Body SSOBaseSubscriptionValidationRequest request)
            throws NickHttpException, SSOSubscriptionNotFoundException {

        // Same non-empty userId rule and the same 400 mapping as validateSubscription; only the
        // endpoint path and the request type differ.
        Preconditions.checkArgument(!TextUtils.isEmpty(userId), "userId must not be empty");

        final SSOHttpClient httpClient = buildHttpClient(
                SSOApiPathBuilder.buildApiPath(SSOApiPath.VALIDATE_ANON_SUBSCRIPTION),
                getValidateSubscriptionResponseGson());

        try {
            return httpClient.validateAnonSubscription(userId, request);
        } catch (RetrofitError retrofitError) {
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                // HTTP 400 bad request is treated as an invalid subscription
                throw new SSOSubscriptionNotFoundException("No subscription found for given credentials.");
            } else {
                throw new NickHttpException(retrofitError);
            }
        }
    }

    @Override
    public SSOInvalidateVideoTokenResponse invalidateVideoToken(SSOInvalidateVideoTokenRequest invalidateVideoTokenRequest)
            throws NickHttpException {
        // checkNotNull throws NullPointerException with this message before any Gson or adapter is
        // built.
        Preconditions.checkNotNull(invalidateVideoTokenRequest, "null for SSOInvalidateVideoTokenRequest not allowed");

        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(SSOInvalidateVideoTokenResponse.class, new SSOInvalidateVideoTokenDeserializer())
                .create();

        final SSOHttpClient httpClient = buildHttpClient(SSOApiPathBuilder.buildApiPath(SSOApiPath.INVALIDATE_VIDEO_TOKEN),
                gson);

        try {
            return httpClient.invalidateVideoToken(invalidateVideoTokenRequest);
        } catch (RetrofitError error) {
            throw new NickHttpException(error);
        }
    }

    /**
     * Builds a new Gson on each call; used by createSubscription and createAnonSubscription so
     * both read SSOCreateSubscriptionResponse through the same deserializer.
     */
    private Gson getCreateSubscriptionResponseGson() {
        return new GsonBuilder()
                .registerTypeAdapter(SSOCreateSubscriptionResponse.class,
                        new SSOCreateSubscriptionResponseDeserializer())
                .create();
    }

    /**
     * Builds a new Gson on each call; used by both validation methods for
     * SSOSubscriptionValidationResponse.
     */
    private Gson getValidateSubscriptionResponseGson() {
        return new GsonBuilder()
                .registerTypeAdapter(SSOSubscriptionValidationResponse.class,
                        new SSOSubscriptionValidationResponseDeserializer())
                .create();
    }

    /**
     * Starts from the parent's RestAdapter builder for url, replaces its converter with one backed
     * by the given Gson, and returns a Retrofit proxy of SSOHttpClient whose methods perform the
     * real requests.
     */
    private SSOHttpClient buildHttpClient(String url, Gson gson) {
        RestAdapter restAdapter = getRestAdapterBuilder(url)
                .setConverter(new GsonConverter(gson))
                .build();
        return restAdapter.create(SSOHttpClient.class);
    }

    private void addHMACHeaders(RequestInterceptor.RequestFacade request) {
        // Starts null so a failed time lookup does not stop the request: the warning is logged and
        // serverTime stays null.
        Long serverTime = null;
        try {
            serverTime = serverTimeHttpClient.getServerTime();
        } catch (NickHttpException e) {
            Timber.w(e, "error getting server time");
        }

        final String appType = "android";
        // Concatenates scrtKee, the time and the app type with no separators, so a time of 1000
        // hashes scrtKee followed by "1000android". With a null time, both this string and the
        // time header contain the text null, because String.format and String.valueOf(Object)
        // print a null Long that way.
        final String hashString = String.format("%s%s%s", scrtKee, serverTime, appType);
        // The digest is sent as lowercase hex; when computeSHA256Hash fails it returns null, and
        // that null is what gets passed to addHeader.
        request.addHeader("hashKey", computeSHA256Hash(hashString));
        request.addHeader("time", String.valueOf(serverTime));
        request.addHeader("appType", appType);
    }

    /**
     * Returns the SHA-256 digest of the UTF-8 bytes of input as 64 lowercase hex characters, or
     * null if the algorithm or the encoding is unavailable; both are required on standard Java
     * platforms.
     */
    private String computeSHA256Hash(String input) {
        MessageDigest digest = null;
        try {
            // A new MessageDigest is obtained per call, so concurrent requests never share digest
            // state.
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "error getting sha256 digest instance");
            return null;
        }

        digest.reset();
        byte[] byteData;

        try {
            byteData = digest.digest(input.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "error creating sha256 hash");
            return null;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, giving a
            // zero-padded pair: byte 0x0a gives 266, "10a", then "0a", and byte -1 masks to 255,
            // giving 511, "1ff", then "ff".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * Reads response.errors[0].code from an error body, so a body with response.errors holding one
     * object whose code is 13 gives 13. Only the first error is read, and a missing member, a
     * wrong type or an empty errors array throws a runtime exception instead of returning a value.
     */
    public int parseErrorCode(String JsonLine) {
        JsonElement jelement = new JsonParser().parse(JsonLine);
        JsonObject jobject = jelement.getAsJsonObject();
        jobject = jobject.getAsJsonObject("response");
        JsonArray jarray = jobject.getAsJsonArray("errors");
        jobject = jarray.get(0).getAsJsonObject();
        int returnVal = jobject.getAsJsonPrimitive("code").getAsInt();
        return returnVal;
    }

    /**
     * Protected, so instances come from subclasses or same-package code; the OkHttpClient goes to
     * the parent, while the time client and scrtKee are kept for header signing.
     */
    protected SSORetrofitHttpClient(OkHttpClient okHttpClient, SSOServerTimeHttpClient serverTimeHttpClient, String scrtKee) {
        super(okHttpClient);
        this.serverTimeHttpClient = serverTimeHttpClient;
        this.scrtKee = scrtKee;
    }

}
