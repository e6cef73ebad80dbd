/*
 * Builds action bar titles that carry a debug marker. getActionBarTitle reads the stored
 * debug_mode flag through SharedPreferencesManager, so that manager's context must be set before
 * it is called. updateDebugState instead takes the state as an argument and applies it to a bar.
 * Both go through getTitle, so the same state always yields the same text.
 */
package com.pelterex.android.commons.utils;

import android.app.ActionBar;
import android.content.Context;

import com.pelterex.android.commons.R;

/**
 * <p>
 * Shows the debug mode in the action bar title.
 */
public final class DebugManager {
    // ==============================================================================
    // === CONSTRUCTOR ==============================================================
    // ==============================================================================

    /** Private Constructor due to static use. */
    private DebugManager() {
        // NO OP
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Retrieve the action bar title, marked while the debug_mode preference is on. */
    public static String getActionBarTitle(final Context context, final int titleResId) {
        // An unset debug_mode key reads false, so the plain title is returned until the preference
        // has been stored as true.
        return getTitle(context, titleResId, SharedPreferencesManager.getBooleanPref("debug_mode"));
    }

    /** Set the action bar title for the new debug state; a null bar or a title id of -1 leaves it alone. */
    public static void updateDebugState(final Context context, final ActionBar actionBar, final int titleResId,
            final boolean debug) {
        if (actionBar != null && titleResId != -1) {
            actionBar.setTitle(getTitle(context, titleResId, debug));
        }
    }

    /** Title text, with the debug marker when debug is on. */
    private static String getTitle(final Context context, final int titleResId, final boolean debug) {
        final String title = context.getString(titleResId);
        // For example, if titleResId resolves to "About" and R.string.debug to "Debug", debug on
        // gives "About (Debug)" and off gives "About".
        return debug ? title + " (" + context.getString(R.string.debug) + ")" : title;
    }
}
