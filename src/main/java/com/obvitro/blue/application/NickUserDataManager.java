/*
 * Declares an empty user-data interface, implemented by NickSharedPrefsUserDataManager.
 */
package com.obvitro.blue.application;

public interface NickUserDataManager {}
