package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request, written as JSON.
 */
public class SSOCreateUserRequest {
}
