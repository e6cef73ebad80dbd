package com.pelterex.android.commons.preferences.about;

import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;

import com.pelterex.android.commons.fragments.AboutFragment;

/**
 * Show an array list preference.
 */
public class AboutListPreference extends AboutDialogPreference {
    // ==============================================================================
    // === FIELDS ===================================================================
    // ==============================================================================

    /** Array resource id of the list dialog (licenses). */
    private final int mArrayResId;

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
    public AboutListPreference(final Context context, final AttributeSet attrs) {
        // super also reads a content message, which is unused here because showAboutDialog is
        // overridden. list_id falls back to -1 when the attribute is absent.
        super(context, attrs);

        // Read the array resource id of the list:
        mArrayResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/lib/com.pelterex.android.commons",
                "list_id", -1);
    }

    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    protected void showAboutDialog(final FragmentManager fragmentManager, final AboutFragment aboutFragment) {
        // Passes the array resource id instead of the message, which selects the list dialog
        // variant.
        aboutFragment.showDialog(fragmentManager, mTitle, mArrayResId);
    }
}
