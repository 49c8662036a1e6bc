/*
 * One shared instance, made on first use, wraps the default shared preferences. It keeps no state
 * of its own, and each call reaches the store through the context passed in.
 */
package com.WelvoZo.Arabic_keyboard.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default shared preferences, the same store that
 * PreferenceActivity_uni edits and ThemesFragment reads directly.
 */
public class My_Shared {
    private static My_Shared instance;

    public static My_Shared getInstance() {
        if (instance == null) {
            instance = new My_Shared();
        }
        return instance;
    }

    /**
     * The default file is looked up on each call, so any context of the app reads the same values.
     */
    private SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBooleanValueFromPreference(String key, boolean defaultValue, Context context) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public int getIntValueFromPreference(String key, int defaultValue, Context context) {
        return preferences(context).getInt(key, defaultValue);
    }

    public String getStringValueFromPreference(String key, String defaultValue, Context context) {
        return preferences(context).getString(key, defaultValue);
    }

    public void saveBooleanToPreferences(String key, boolean value, Context context) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read straight afterwards sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public void saveIntToPreferences(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public void saveStringToPreferences(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }
}
