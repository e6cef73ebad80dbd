/*
 * Gives static read and write access to the app's default shared preferences for boolean and int
 * values. setContext must run before any getter or setter, because every call looks the
 * preferences up from the stored sContext. The getters supply their own defaults, so a caller
 * can't tell a missing key from a stored false or 0.
 */
package com.pelterex.android.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <p>
 * Reads and writes the app's default shared preferences. An unset key reads false or 0.
 */
public final class SharedPreferencesManager {
    // ==============================================================================
    // === STATICS ==================================================================
    // ==============================================================================

    /** Context whose default shared preferences are used. */
    private static Context sContext;

    // ==============================================================================
    // === CONSTRUCTOR ==============================================================
    // ==============================================================================

    /** Private Constructor due to static use. */
    private SharedPreferencesManager() {
        // NO OP
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Set the context used to reach the shared preferences. */
    public static void setContext(final Context context) {
        // The application context is kept instead of the one passed in, so the static field does
        // not hold on to an activity; a later call simply replaces it.
        sContext = context.getApplicationContext();
    }

    /** Retrieve the default shared preferences. */
    private static SharedPreferences getPreferences() {
        // Looked up on every call rather than cached, and all methods share this one preferences
        // file.
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    /** Retrieve a boolean preference. */
    public static boolean getBooleanPref(final String key) {
        return getPreferences().getBoolean(key, false);
    }

    /** Store a boolean preference. */
    public static void setBooleanPref(final String key, final boolean value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value but no write result is reported.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /** Retrieve an int preference. */
    public static int getIntPref(final String key) {
        return getPreferences().getInt(key, 0);
    }

    /** Store an int preference. */
    public static void setIntPref(final String key, final int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
