package com.obvitro.olmec.sso.model;

/**
 * SSO response, mapped from JSON by Gson. A change-password reply carries the same user, and the
 * client parses it with this class's deserializer, so this is a change-password response too.
 */
public class SSOCreateUserResponse extends SSOChangePasswordResponse {
}
