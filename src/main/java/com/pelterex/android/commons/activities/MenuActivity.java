package com.pelterex.android.commons.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.pelterex.android.commons.utils.DebugManager;
import com.pelterex.android.commons.utils.SharedPreferencesManager;

/**
 * <p>
 * Menu activity. Delegates to the preference fragment returned by {@link #getFragment()}.
 */
public abstract class MenuActivity extends Activity {
    // ==============================================================================
    // === ABSTRACT =================================================================
    // ==============================================================================

    /** Retrieve the Activity's fragment. */
    public abstract PreferenceFragment getFragment();

    /** Retrieve the resource id of the title of the Activity. */
    public abstract int getTitleResourceId();

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Set up the action bar. */
    public void initializeActionBar() {
        // getActionBar returns null when the theme has no action bar; the up button and title are
        // then skipped.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // The mask limits the change to the home-as-up bit and leaves the other display
            // options as they are.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);

            // The title text is resolved through DebugManager from the subclass's title resource
            // id.
            actionBar.setTitle(DebugManager.getActionBarTitle(this, getTitleResourceId()));

        }
    }

    /**
     * SharedPreferencesManager gets its context before the fragment is added, so the about
     * preferences can read and write through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialize the shared preferences:
        SharedPreferencesManager.setContext(this);

        // Delegate work to the preference fragment:
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final PreferenceFragment prefsFragment = getFragment();
        // Placing the fragment at android.R.id.content makes it the activity's whole content
        // without a layout file. commit only schedules the transaction.
        fragmentTransaction.replace(android.R.id.content, prefsFragment);
        fragmentTransaction.commit();
        super.onCreate(savedInstanceState);

        // Initialize action bar:
        initializeActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home (up) icon closes this activity with finish(). All other items get the default
        // handling.
        switch (item.getItemId()) {
            // Handle the App icon press:
            case android.R.id.home:
                // Destroy the activity:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
