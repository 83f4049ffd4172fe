package com.quadafen.android.bento.util;

import android.content.SharedPreferences;

/**
 * Reads and writes Bento's values in one SharedPreferences file. Each write is applied at once.
 */
public class SharedPrefEditor
{
    private final SharedPreferences prefs;

    public SharedPrefEditor(SharedPreferences prefs)
    {
        this.prefs = prefs;
    }

    /**
     * Null when the key has no value.
     */
    public String getString(String key)
    {
        return prefs.getString(key, null);
    }

    /**
     * 0 when the key has no value.
     */
    public Long getLong(String key)
    {
        return prefs.getLong(key, 0L);
    }

    /**
     * False when the key has no value.
     */
    public boolean getBoolean(String key)
    {
        return prefs.getBoolean(key, false);
    }

    public void setValue(String key, String value)
    {
        prefs.edit().putString(key, value).apply();
    }

    public void setValue(String key, long value)
    {
        prefs.edit().putLong(key, value).apply();
    }

    public void setValue(String key, boolean value)
    {
        prefs.edit().putBoolean(key, value).apply();
    }
}
