/*
 * Typed read, write, contains and remove access to two private SharedPreferences files, one for
 * app data and one for user data. Every key passes through getNickKey before storage, so all
 * operations on one logical key agree. Only String, Boolean, Long and Integer are supported; any
 * other type throws UnsupportedOperationException. Reads without a default return a sentinel for
 * missing keys, while the default-taking read checks contains first.
 */
package com.obvitro.olmec.common.support;

import android.content.Context;
import android.content.SharedPreferences;

public class NickSharedPrefManager {
// -------------------------------------------------------------------------------------------------
//      Constants
// -------------------------------------------------------------------------------------------------
    private static final String USER_PREFERENCE_FILE_NAME = "com.obvitro.olmec.common.preference.user";
    private static final String APP_PREFERENCE_FILE_NAME  = "com.obvitro.olmec.common.preference.app";

// -------------------------------------------------------------------------------------------------
//      Instance Members
// -------------------------------------------------------------------------------------------------
    private Context context;

// -------------------------------------------------------------------------------------------------
//      Constructor
// -------------------------------------------------------------------------------------------------
    public NickSharedPrefManager(Context context) {
        // The context is kept and asked for the preference file on every call rather than caching
        // a SharedPreferences instance.
        this.context = context;
    }

// -------------------------------------------------------------------------------------------------
//      Public Methods
// -------------------------------------------------------------------------------------------------
    // Read
    public <T> T getAppPreference(String key, Class<?> clazz) {
        // A missing key yields the sentinel for clazz: "unknown", false, Long.MIN_VALUE or
        // Integer.MIN_VALUE.
        return readSharedPref(key, clazz, APP_PREFERENCE_FILE_NAME);
    }

    /**
     * defaultValue is returned only when the key is absent; a present key is read as clazz even if
     * it holds a sentinel-like value.
     */
    public <T> T getAppPreference(String key, Class<?> clazz, T defaultValue) {
        return readSharedPref(key, clazz, APP_PREFERENCE_FILE_NAME, defaultValue);
    }

    public <T> T getUserPreference(String key, Class<?> clazz) {
        // Same sentinel behavior as the app read without a default.
        return readSharedPref(key, clazz, USER_PREFERENCE_FILE_NAME);
    }

    public boolean containsAppPreference(String key) {
        return containsSharedPref(key, APP_PREFERENCE_FILE_NAME);
    }

    public boolean containsUserPreference(String key) {
        return containsSharedPref(key, USER_PREFERENCE_FILE_NAME);
    }

    // Write
    public <T> void setAppPreference(String key, T value) {
        // value must be non-null, because writeSharedPref reads its runtime class.
        writeSharedPref(key, value, APP_PREFERENCE_FILE_NAME);
    }

    public <T> void setUserPreference(String key, T value) {
        writeSharedPref(key, value, USER_PREFERENCE_FILE_NAME);
    }

    // Remove
    public void removeAppPreference(String key) {
        // Only the app file exposes removal.
        removeSharedPref(key, APP_PREFERENCE_FILE_NAME);
    }

// -------------------------------------------------------------------------------------------------
//      Helper Methods
// -------------------------------------------------------------------------------------------------
    protected String getNickKey(String key) {
        // For example, key "launchCount" is stored as "com.obvitro.olmec.common-launchCount"; it
        // is protected, so subclasses can change the prefix for every operation at once.
        return "com.obvitro.olmec.common-" + key;
    }

// -------------------------------------------------------------------------------------------------
//      Write Methods
// -------------------------------------------------------------------------------------------------
    private <T> void writeSharedPref(String key, T value, String preferenceFileName) {
    // Get a reference
        SharedPreferences.Editor editor = getSharedPreferences(preferenceFileName).edit();
    // Read
        Class<?> valueClass = value.getClass();

        // Dispatch uses the exact runtime class, so a null value throws NullPointerException one
        // line above.
        if (valueClass.equals(String.class)) {
            editor.putString(getNickKey(key), (String) value);
        } else if (valueClass.equals(Boolean.class)) {
            editor.putBoolean(getNickKey(key), (Boolean) value);
        } else if (valueClass.equals(Long.class)) {
            editor.putLong(getNickKey(key), (Long) value);
        } else if (valueClass.equals(Integer.class)) {
            editor.putInt(getNickKey(key), (Integer) value);
        } else {
            // The throw happens before apply, so an unsupported value leaves the file unchanged.
            throw new UnsupportedOperationException("Shared preference not implemented.");
        }
    // Commit
        editor.apply();
    }

// -------------------------------------------------------------------------------------------------
//      Remove Methods
// -------------------------------------------------------------------------------------------------
    private void removeSharedPref(String key, String preferenceFileName) {
    // Get a reference
        SharedPreferences pref = getSharedPreferences(preferenceFileName);
        SharedPreferences.Editor editor = pref.edit();
    // Remove
        if (containsSharedPref(key, preferenceFileName)) {
            // The key is removed only when contains reports it, and the change is committed by the
            // apply that follows.
            editor.remove(getNickKey(key));
        }
    // Commit
        editor.apply();
    }

// -------------------------------------------------------------------------------------------------
//      Read Methods
// -------------------------------------------------------------------------------------------------
    private <T> T readSharedPref(String key, Class<?> clazz, String preferenceFileName) {
    // Get a reference
        SharedPreferences pref = getSharedPreferences(preferenceFileName);
    // Read
        if (clazz.equals(String.class)) {
            // The cast is unchecked, so a T that does not match clazz fails at the caller;
            // SharedPreferences itself throws ClassCastException if the stored type differs from
            // clazz.
            return (T) pref.getString(getNickKey(key), "unknown");
        } else if (clazz.equals(Boolean.class)) {
            return (T) Boolean.valueOf(pref.getBoolean(getNickKey(key), false));
        } else if (clazz.equals(Long.class)) {
            // Long.MIN_VALUE marks a missing long, so a stored Long.MIN_VALUE cannot be told apart
            // from absence here.
            return (T) Long.valueOf(pref.getLong(getNickKey(key), Long.MIN_VALUE));
        } else if (clazz.equals(Integer.class)) {
            return (T) Integer.valueOf(pref.getInt(getNickKey(key), Integer.MIN_VALUE));
        } else {
            throw new UnsupportedOperationException("Shared preference not implemented.");
        }
    }

    private <T> T readSharedPref(String key, Class<?> clazz, String preferenceFileName, T defaultValue) {
        // Two separate lookups are made, first contains and then the typed read.
        if (containsSharedPref(key, preferenceFileName)) {
            return readSharedPref(key, clazz, preferenceFileName);
        } else {
            return defaultValue;
        }
    }

    private boolean containsSharedPref(String key, String preferenceFileName) {
    // Get a reference
        SharedPreferences pref = getSharedPreferences(preferenceFileName);
    // Read
        return pref.contains(getNickKey(key));
    }

// -------------------------------------------------------------------------------------------------
//      Storage Accessors
// -------------------------------------------------------------------------------------------------
    private SharedPreferences getSharedPreferences(String preferenceFileName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the files.
        return context.getSharedPreferences(preferenceFileName, 0);
    }
}
