/*
 * Concrete MenuActivity for the about screen. It supplies the AboutFragment that
 * MenuActivity.onCreate places in the content view, and the about title resource used for the
 * action bar.
 */
package com.pelterex.android.commons.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.pelterex.android.commons.R;
import com.pelterex.android.commons.fragments.AboutFragment;

/**
 * <p>
 * About activity. Delegates to the {@link AboutFragment} (unless overridden).
 */
public class AboutActivity extends MenuActivity {
    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    public PreferenceFragment getFragment() {
        // Returns a new instance on each call. MenuActivity.onCreate adds the one it gets, and
        // AboutDialogPreference calls this again to reach an AboutFragment for showing dialogs.
        return new AboutFragment();
    }

    @Override
    public int getTitleResourceId() {
        // Read by MenuActivity.initializeActionBar and by AboutDebugPreference when it updates
        // debug state.
        return R.string.about_title;
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls through; the fragment transaction and action bar setup run in
        // MenuActivity.onCreate.
        super.onCreate(savedInstanceState);
    }

}
