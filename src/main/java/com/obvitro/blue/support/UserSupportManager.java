package com.obvitro.blue.support;

/**
 * Allows activities in the application to manage relationships with customer support services.
 */
public interface UserSupportManager {
}
