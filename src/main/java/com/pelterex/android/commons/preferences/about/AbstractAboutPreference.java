package com.pelterex.android.commons.preferences.about;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.pelterex.android.commons.R;
import com.pelterex.android.commons.utils.SharedPreferencesManager;

/**
 * <p>
 * Generic about preference. Provides methods which interact with parent calls.
 */
public abstract class AbstractAboutPreference extends DialogPreference {
    // ==============================================================================
    // === FIELDS ===================================================================
    // ==============================================================================

    /** Title of this preference. */
    protected final String mTitle;

    /** Context. */
    protected final Context mContext;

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
    public AbstractAboutPreference(final Context context, final AttributeSet attrs) {
        // Subclasses override onClick without calling DialogPreference.onClick, so the built-in
        // preference dialog is never opened.
        super(context, attrs);
        // The title is read from the android namespace as a string resource. If it is absent,
        // R.string.null_string is used.
        mTitle = getAttributeString(context, attrs, "http://schemas.android.com/apk/res/android", "title");
        // Kept for the toasts, dialogs and startActivity calls in subclasses.
        mContext = context;
    }

    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    protected void onClick() {
        // If this is not the AboutDebugPreference, reset the debug and compatibility mode click counts:

        if (!(this instanceof AboutDebugPreference)) {
            // Any other about item breaks a click streak, so the 5 and 23 goals need uninterrupted
            // clicks on the debug item. It also switches compatibility mode off.
            resetDebugPrefClickCount();
            resetCompatibilityModePrefClickCount();
        }
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Utility method for retrieving a string attribute. */
    protected String getAttributeString(final Context context, final AttributeSet attrs, final String nameSpace,
            final String attribute) {
        // The resource id falls back to R.string.null_string when the attribute is missing.
        return context.getString(attrs
                .getAttributeResourceValue(nameSpace, attribute, R.string.null_string));
    }

    /** Reset compatibility mode preference click count and turn compatibility mode off. */
    protected void resetCompatibilityModePrefClickCount() {
        SharedPreferencesManager.setIntPref("compatibility_mode_pref_click_count", 0);
        // Unlike resetDebugPrefClickCount, this also clears the mode flag itself.
        SharedPreferencesManager.setBooleanPref("compatibility_mode", false);
    }

    /** Reset DEBUG preference click count. */
    protected void resetDebugPrefClickCount() {
        SharedPreferencesManager.setIntPref("debug_pref_click_count", 0);
    }
}
