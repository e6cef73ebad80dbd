/*
 * Preference that shows a message dialog when tapped inside an AboutActivity. The constructor
 * resolves the library "content" attribute into mMessage, which subclasses may reformat. onClick
 * runs the inherited click-count reset, then hands the title and message to an AboutFragment
 * through showAboutDialog. Subclasses override that method to show other dialog kinds.
 */
package com.pelterex.android.commons.preferences.about;

import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;

import com.pelterex.android.commons.activities.AboutActivity;
import com.pelterex.android.commons.fragments.AboutFragment;

/**
 * <p>
 * Generic about dialog preference.
 */
public class AboutDialogPreference extends AbstractAboutPreference {
    // ==============================================================================
    // === FIELDS ===================================================================
    // ==============================================================================

    /** Message shown in the dialog. */
    protected String mMessage;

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
    public AboutDialogPreference(final Context context, final AttributeSet attrs) {
        // getAttributeString falls back to R.string.null_string when "content" is missing or not a
        // resource reference.
        super(context, attrs);
        // Read the dialog content:
        mMessage = getAttributeString(context, attrs, "http://schemas.android.com/apk/lib/com.pelterex.android.commons",
                "content");
    }

    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    protected void onClick() {
        // Since this is not an AboutDebugPreference, this zeroes both tap counters and turns
        // compatibility mode off.
        super.onClick();

        // In any other context the click does nothing further.
        if (mContext instanceof AboutActivity) {
            AboutActivity aboutActivity = (AboutActivity) mContext;
            // The cast holds for AboutActivity's own getFragment. A subclass returning another
            // fragment type would make it throw ClassCastException.
            showAboutDialog(aboutActivity.getFragmentManager(), (AboutFragment) aboutActivity.getFragment());
        }
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Helper method for showing about dialogs. */
    protected void showAboutDialog(final FragmentManager fragmentManager, final AboutFragment aboutFragment) {
        // This overload builds an AboutMessageDialogFragment, which linkifies the message text.
        aboutFragment.showDialog(fragmentManager, mTitle, mMessage);
    }
}
