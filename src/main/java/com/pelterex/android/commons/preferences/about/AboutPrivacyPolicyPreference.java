package com.pelterex.android.commons.preferences.about;

import android.content.Context;
import android.util.AttributeSet;

import com.pelterex.android.commons.R;

/**
 * <p>
 * Show privacy and permissions dialog.
 */
public class AboutPrivacyPolicyPreference extends AboutDialogPreference {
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
    public AboutPrivacyPolicyPreference(final Context context, final AttributeSet attrs) {
        // After super reads the content, the permissions text fills its format placeholder.
        // Content without a placeholder stays unchanged, because extra arguments are ignored.
        super(context, attrs);

        // Plant the permissions text into the Privacy Policy string:

        mMessage = String.format(mMessage, context.getString(R.string.privacy_policy_permissions));
    }
}
