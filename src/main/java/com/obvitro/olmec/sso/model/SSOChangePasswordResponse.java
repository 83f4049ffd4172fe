package com.obvitro.olmec.sso.model;

/**
 * SSO response, mapped from JSON by Gson.
 */
public class SSOChangePasswordResponse {
}
