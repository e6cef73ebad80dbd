package com.pelterex.android.commons.preferences.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * <p>
 * Show the given URL and try to get the user to open the URL in a browser.
 */
public class AboutUrlPreference extends AbstractAboutPreference {
    // ==============================================================================
    // === FIELDS ===================================================================
    // ==============================================================================

    /** URL. */
    private String mUrl;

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
    public AboutUrlPreference(final Context context, final AttributeSet attrs) {
        // Unlike title and content, the URL is read as a raw attribute value, not a resource
        // reference. It is null if the attribute is absent.
        super(context, attrs);

        // Read the URL attribute:
        mUrl = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.pelterex.android.commons", "url");
    }

    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    protected void onClick() {
        // super resets the debug and compatibility counters, even when the URL is empty.
        super.onClick();

        // Check that the string is neither null nor empty:

        if (mUrl != null && !mUrl.isEmpty()) {
            // Set up a VIEW intent with the constructed URL:

            final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            // Uri.parse does not validate the string. If no installed app handles the URI,
            // startActivity throws ActivityNotFoundException.
            viewIntent.setData(Uri.parse(mUrl));

            // Fire the Intent:

            mContext.startActivity(viewIntent);
        }
    }

}
