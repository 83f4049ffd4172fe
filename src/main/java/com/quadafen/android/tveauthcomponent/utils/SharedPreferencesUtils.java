package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.pass.hba.HbaStatusRepository;

/**
 * The class provides access to the shared preferences files.
 */
public class SharedPreferencesUtils implements HbaStatusRepository {

    // Tag of the class for logging
    private final static String LOG_TAG = SharedPreferencesUtils.class.getSimpleName();

    //Component preferences reference
    private SharedPreferences mPrefs;
    //Bento preferences reference
    private SharedPreferences mBentoPrefs;

    /**
     * Constructor.
     *
     * @throws NullPointerException if context is null.
     */
    public SharedPreferencesUtils(Context context) {
        if (context == null)
        {
            throw new NullPointerException("context == null");
        }

        mPrefs = context.getSharedPreferences("TVE_PREFERENCES", Context.MODE_PRIVATE);
        mBentoPrefs = context.getSharedPreferences("com.quadafen.android.bento", Context.MODE_PRIVATE);
        Log.d(LOG_TAG, "TVESharedPreferencesHelper instance created");
    }

    /**
     * Writes the String value into the preferences file
     * @param key Key of the associated value
     * @param value String to write into the preferences file.
     */
    public void writeString(String key, String value)
    {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * Writes the Boolean value into the preferences file
     * @param key Key of the associated value
     * @param value Boolean to write into the preferences file.
     */
    public void writeBoolean(String key, Boolean value)
    {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes the Integer value into the preferences file
     * @param key Key of the associated value
     * @param value Integer to write into the preferences file.
     */
    public void writeInt(String key, Integer value)
    {
        mPrefs.edit().putInt(key, value).apply();
    }

    /**
     * Writes the Long value into the preferences file
     * @param key Key of the associated value
     * @param value Long to write into the preferences file.
     */
    public void writeLong(String key, Long value)
    {
        mPrefs.edit().putLong(key, value).apply();
    }

    /**
     * Reads the String value from preferences
     * @param key Key of the associated value
     */
    public String readString(String key)
    {
        return mPrefs.getString(key, "");
    }

    /**
     * Reads the Boolean value from preferences
     * @param key Key of the associated value
     */
    public Boolean readBoolean(String key, Boolean defaultVal)
    {
        return mPrefs.getBoolean(key, defaultVal);
    }

    /**
     * Reads the Integer value from preferences
     * @param key Key of the associated value
     */
    public Integer readInt(String key)
    {
        return mPrefs.getInt(key, 0);
    }

    /**
     * Reads the Long value from preferences
     * @param key Key of the associated value
     */
    public Long readLong(String key)
    {
        return mPrefs.getLong(key, 0l);
    }

    /**
     * Checks does shared preferences have the key
     * @param key Key of the associated value
     */
    public boolean hasKey(String key)
    {
        return mPrefs.contains(key);
    }

    /**
     * Removes the record with the key from the shared preferences
     * @param key Key of the associated value
     */
    public void remove(String key)
    {
        mPrefs.edit().remove(key).apply();
    }

    /**
     * Stores the id of the MVPD the user last logged in with
     */
    public void setLastMVPDLoggedInWith(String mvpdID) {
        mPrefs.edit().putString("com.quadafen.android.tveauthcomponent.KEY_LAST_MVPD_LOGGED_IN_WITH", mvpdID).apply();
    }

    /**
     * Returns the id of the MVPD the user last logged in with, or null
     */
    public String getLastMVPDLoggedInWith() {
        return mPrefs.getString("com.quadafen.android.tveauthcomponent.KEY_LAST_MVPD_LOGGED_IN_WITH", null);
    }

    /**
     * Reads vuid from Bento shared preferences
     */
    public String getBentoVUID() {
        return mBentoPrefs.getString("vmn_vuid", "");
    }

    @Override
    public boolean wasLoggedIn() {
        return mPrefs.getBoolean("com.quadafen.android.tveauthcomponent.HBA_LOGGED_IN", false);
    }

    public void setWasLoggedIn(boolean value) {
        writeBoolean("com.quadafen.android.tveauthcomponent.HBA_LOGGED_IN", value);
    }

    /**
     * Resets ELVIS screen states
     */
    public void resetElvisScreens() {
        writeBoolean("IS_ELVIS_WARNING_SHOWED", false);
        writeBoolean("IS_TERMINATED_SCREEN_SHOWED", false);
        writeBoolean("IS_ENDED_SCREEN_SHOWED", false);
    }

    /**
     * Resets ELVIS fake states
     */
    public void resetElvisFake() {
        writeBoolean("IS_ELVIS_FAKE", false);
        writeBoolean("ELVIS_FAKE_IS_ACTIVE", false);
        writeLong("ELVIS_FAKE_REMAINED_TIME", -1l);
        writeBoolean("ELVIS_FAKE_IS_WARN_AV", false);
        writeBoolean("ELVIS_FAKE_IS_TERM_AV", false);
        writeBoolean("ELVIS_FAKE_IS_END_AV", false);
        writeInt("ELVIS_FAKE_DAYS_WARN", -1);
        writeInt("ELVIS_FAKE_DAYS_TERM", -1);
        writeInt("ELVIS_FAKE_DAYS_END", -1);
    }
}
