/*
 * Empty UserSupportManager implementation that UserSupportModule supplies as the singleton.
 */
package com.obvitro.blue.support;

public class StubUserSupportManager implements UserSupportManager {}
