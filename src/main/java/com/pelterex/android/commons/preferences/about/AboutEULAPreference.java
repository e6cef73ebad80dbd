package com.pelterex.android.commons.preferences.about;

import android.content.Context;
import android.util.AttributeSet;

import com.pelterex.android.commons.R;

/**
 * <p>
 * Show the EULA dialog.
 */
public class AboutEULAPreference extends AboutDialogPreference {

    // ==============================================================================
    // === CONSTRUCTOR ==============================================================
    // ==============================================================================

    /**
     * <p>
     * Constructor.
     * 
     * @param context
     *            Context which this preference lies.
     * @param attrs
     *            {@link android.util.AttributeSet} defined on this preference.
     */
    public AboutEULAPreference(final Context context, final AttributeSet attrs) {
        // After super reads the content, its format placeholder receives the app name. Content
        // without a placeholder stays unchanged, because extra format arguments are ignored.
        super(context, attrs);

        // Plant the app name into EULA:

        mMessage = String.format(mMessage, context.getString(R.string.app_name));
    }
}
