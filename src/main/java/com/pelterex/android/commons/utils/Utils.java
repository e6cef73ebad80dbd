/*
 * Reads the version name of the running app's own package from the package manager. It returns
 * null when the lookup fails, so callers must handle a missing value.
 */
package com.pelterex.android.commons.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * <p>
 * General helpers of the library.
 */
public final class Utils {
    // ==============================================================================
    // === CONSTRUCTOR ==============================================================
    // ==============================================================================

    /** Private Constructor due to static use. */
    private Utils() {
        // NO OP
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Retrieve the versionName of the installed package, or null if it can't be read. */
    public static String getVersion(final Context context) {
        try {
            // Flags 0 requests no optional package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            // The checked exception becomes a null result instead of reaching callers.
            return null;
        }
    }
}
