package com.obvitro.olmec.sso.model;

/**
 * Body of an SSO request for a signed-in user, written as JSON.
 */
public class SSOCreateSubscriptionRequest extends SSOBaseCreateSubscriptionRequest {
}
