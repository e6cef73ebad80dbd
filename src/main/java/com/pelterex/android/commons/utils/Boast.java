/*
 * Wraps one Toast built by makeText and shows it on request. The constructor is private, so the
 * static factory is the only way to get an instance. show simply forwards to the held toast, so
 * each instance always displays the text and duration it was built with.
 */
package com.pelterex.android.commons.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * <p>
 * Toast message of the library.
 */
public final class Boast {
    // ==============================================================================
    // === FIELDS ===================================================================
    // ==============================================================================

    /** Toast shown. */
    private final Toast mToast;

    // ==============================================================================
    // === CONSTRUCTOR ==============================================================
    // ==============================================================================

    /** Private Constructor, see {@link #makeText(Context, CharSequence, int)}. */
    private Boast(final Toast toast) {
        // The field is final, so this instance's toast never changes after construction.
        mToast = toast;
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Make a message of the given text and duration ({@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}). */
    public static Boast makeText(final Context context, final CharSequence text, final int duration) {
        // The toast is built here but not displayed; callers must still call show.
        return new Boast(Toast.makeText(context, text, duration));
    }

    /** Show the message. */
    public void show() {
        mToast.show();
    }
}
