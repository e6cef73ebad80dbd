/*
 * Counts taps on this preference in shared preferences to toggle two flags, "debug_mode" and
 * "compatibility_mode", each with its own counter advanced on every tap. Everything goes through
 * SharedPreferencesManager, which MenuActivity.onCreate gives a context. Clicks on other about
 * preferences zero both counters through AbstractAboutPreference.onClick, so the goals need
 * unbroken runs of taps here.
 */
package com.pelterex.android.commons.preferences.about;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.pelterex.android.commons.R;
import com.pelterex.android.commons.activities.MenuActivity;
import com.pelterex.android.commons.utils.Boast;
import com.pelterex.android.commons.utils.DebugManager;
import com.pelterex.android.commons.utils.SharedPreferencesManager;

/**
 * <p>
 * Preference which when clicked X amount of times will enable debug mode for the app.
 */
public class AboutDebugPreference extends AbstractAboutPreference {
    // ==============================================================================
    // === STATICS ==================================================================
    // ==============================================================================

    /** Amount of clicks to enable debugging. */
    private static final int DEBUG_MODE_CLICK_GOAL = 5;

    /** Amount of clicks to enable backwards compatibility mode. */
    private static final int COMPATIBILITY_MODE_CLICK_GOAL = 23;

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
    public AboutDebugPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // ==============================================================================
    // === OVERRIDDEN ===============================================================
    // ==============================================================================

    @Override
    protected void onClick() {
        // These defaults stay when the host is not a MenuActivity, and are passed unchanged to
        // DebugManager.updateDebugState.
        int titleResourceId = -1;
        ActionBar actionBar = null;

        // The debug string is formatted into the debug_mode text, and that result is formatted
        // into the on and off messages below.
        final String debugModeUserNotificationString = String.format(mContext.getString(R.string.debug_mode),
                mContext.getString(R.string.debug));

        // Take the action bar and title from the hosting menu activity, if any:
        if (mContext instanceof MenuActivity) {
            MenuActivity menuActivity = (MenuActivity) mContext;
            actionBar = menuActivity.getActionBar();
            titleResourceId = menuActivity.getTitleResourceId();
        }

        // Check if already DEBUG will therefore switch to normal mode:
        if (SharedPreferencesManager.getBooleanPref("debug_mode")) {
            Boast.makeText(mContext,
                    String.format(mContext.getString(R.string.debug_mode_off), debugModeUserNotificationString),
                    Toast.LENGTH_SHORT).show();
            // With debug on, any single tap turns it off and zeroes the counter, so enabling again
            // needs five fresh taps.
            resetDebugPrefClickCount();
            SharedPreferencesManager.setBooleanPref("debug_mode", false);
            DebugManager.updateDebugState(mContext, actionBar, titleResourceId, false);
        }
        else {
            int numTimesPrefClicked = SharedPreferencesManager.getIntPref("debug_pref_click_count");
            numTimesPrefClicked++;
            SharedPreferencesManager.setIntPref("debug_pref_click_count", numTimesPrefClicked);
            // The count is stored before this exact-equality check. For example, a stored 4
            // becomes 5 and enables debug mode.
            if (numTimesPrefClicked == DEBUG_MODE_CLICK_GOAL) {
                Boast.makeText(
                        mContext,
                        String.format(mContext.getString(R.string.debug_mode_on), debugModeUserNotificationString),
                        Toast.LENGTH_SHORT).show();
                SharedPreferencesManager.setBooleanPref("debug_mode", true);
                // DebugManager gets the new state along with the action bar and title taken above.
                DebugManager.updateDebugState(mContext, actionBar, titleResourceId, true);
            }
        }

        // Check for compatibility mode to switch back:
        if (SharedPreferencesManager.getBooleanPref("compatibility_mode")) {
            // Once compatibility mode is on, the next tap turns it off silently and zeroes its
            // counter.
            resetCompatibilityModePrefClickCount();
            SharedPreferencesManager.setBooleanPref("compatibility_mode", false);
        }
        else {
            int numTimesPrefClicked = SharedPreferencesManager.getIntPref("compatibility_mode_pref_click_count");
            numTimesPrefClicked++;
            SharedPreferencesManager.setIntPref("compatibility_mode_pref_click_count",
                    numTimesPrefClicked);
            // The debug toggle keeps cycling during the run. Tap 5 turns debug on, tap 6 turns it
            // off, and it turns on again at taps 11, 17 and 23. So reaching 23 leaves both modes
            // on.
            if (numTimesPrefClicked == COMPATIBILITY_MODE_CLICK_GOAL) {
                Boast.makeText(mContext, mContext.getString(R.string.compatibility_mode_on),
                        Toast.LENGTH_LONG).show();
                SharedPreferencesManager.setBooleanPref("compatibility_mode", true);
            }
        }
    }

}
