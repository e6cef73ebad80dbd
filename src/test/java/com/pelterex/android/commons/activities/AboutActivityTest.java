/*
 * Robolectric tests that drive the About screen the way a user would, through its preference list.
 * Before each test the activity field holds a freshly set-up AboutActivity. tap finds a row by
 * title, clicks it the requested number of times, and idles the main looper so queued work
 * finishes before any assertion. The tests cover the title and items, up navigation, the Version
 * tap streaks that toggle debug_mode and compatibility_mode, the dialogs opened by the other
 * items, their return from saved state, and link intents.
 */
package com.pelterex.android.commons.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelterex.android.commons.R;
import com.pelterex.android.commons.fragments.AboutFragment;
import com.pelterex.android.commons.preferences.about.AboutUrlPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void openAboutScreen() {
        // setup runs create, start and resume, so the fragment and its list exist before any tap.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private AboutFragment fragment() {
        // The About screen is a fragment hosted in the activity's content container, so it is
        // found by that id.
        return (AboutFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the item with this title on the About screen's list, as a user would. */
    private void tap(final String title, final int times) {
        final ListView list = activity.findViewById(android.R.id.list);
        for (int position = 0; position < list.getCount(); position++) {
            // Rows are matched by preference title, and the first match is the row tapped.
            if (title.equals(((Preference) list.getItemAtPosition(position)).getTitle())) {
                for (int i = 0; i < times; i++) {
                    list.performItemClick(null, position, 0);
                }
                // Idling once after all clicks lets toasts, dialogs and preference writes queued
                // on the main thread run before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here keeps a renamed or missing item from passing silently as zero taps.
        throw new AssertionError("no item " + title);
    }

    private void tapVersion(final int times) {
        tap("Version", times);
    }

    private boolean pref(final String key) {
        // Reads the default preferences that the app writes directly, so the check does not depend
        // on SharedPreferencesManager's context.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false);
    }

    @Test
    public void opensWithTitleUpArrowVersionAndAllItems() {
        final ActionBar actionBar = activity.getActionBar();
        assertEquals("About", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        final PreferenceScreen screen = fragment().getPreferenceScreen();
        assertEquals("1.0", screen.findPreference("version_item").getSummary());
        final String[] titles = new String[screen.getPreferenceCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = screen.getPreference(i).getTitle().toString();
        }
        assertEquals(Arrays.asList("Version", "Developer", "End user licence agreement", "Privacy policy",
                "Translations", "Android Open Source Project"), Arrays.asList(titles));
    }

    @Test
    public void upClosesTheScreenAndOtherItemsGetDefaultHandling() {
        // An unhandled id returns false and leaves the activity open, while home returns true and
        // finishes it.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
        assertFalse(activity.isFinishing());

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveTapsTurnDebugModeOnAndTheNextOff() {
        // Four taps are one short of the threshold, so no toast appears and the flag stays false.
        tapVersion(4);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(pref("debug_mode"));

        tapVersion(1);
        assertEquals("Debug mode on", ShadowToast.getTextOfLatestToast());
        assertTrue(pref("debug_mode"));
        assertEquals("About (Debug)", activity.getActionBar().getTitle());
        // A second activity reads the stored flag when it is created, which shows the marked title
        // survives beyond the screen that set it.
        final AboutActivity reopened = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About (Debug)", reopened.getActionBar().getTitle());

        // The sixth consecutive tap turns debug mode off, and four more taps (seventh to tenth)
        // don't turn it back on.
        tapVersion(1);
        assertEquals("Debug mode off", ShadowToast.getTextOfLatestToast());
        assertFalse(pref("debug_mode"));
        assertEquals("About", activity.getActionBar().getTitle());
        tapVersion(4);
        assertFalse(pref("debug_mode"));
    }

    @Test
    public void twentyThreeTapsTurnCompatibilityModeOnAndTheNextOffSilently() {
        // This is one tap short of twenty-three, so compatibility mode stays off.
        tapVersion(22);
        assertFalse(pref("compatibility_mode"));

        tapVersion(1);
        assertEquals("Compatibility mode on", ShadowToast.getTextOfLatestToast());
        // Unlike the debug toasts, this one is checked for the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(pref("compatibility_mode"));

        final int toasts = ShadowToast.shownToastCount();
        tapVersion(1);
        assertFalse(pref("compatibility_mode"));
        // Only debug mode's own toast (it went on at the 23rd tap and off now).
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Debug mode off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherItemBreaksTheStreaksAndTurnsCompatibilityModeOff() {
        // Four Version taps, another item, then one more Version tap; had the streak held, that
        // last tap would have been the fifth.
        tapVersion(4);
        tap("Translations", 1);
        tapVersion(1);
        assertFalse(pref("debug_mode"));

        // Likewise, 21 taps, a break and one more tap fall short of 23.
        tapVersion(21);
        tap("Developer", 1);
        tapVersion(1);
        assertFalse(pref("compatibility_mode"));

        // The streak already stands at one from the tap above, so these 22 bring it to 23 and turn
        // compatibility mode on.
        tapVersion(22);
        assertTrue(pref("compatibility_mode"));
        // Tapping another item not only resets the count but also clears compatibility mode.
        tap("Translations", 1);
        assertFalse(pref("compatibility_mode"));
    }

    @Test
    public void messageItemShowsItsContentWithTappableLinksAndOk() {
        tap("Android Open Source Project", 1);

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Android Open Source Project", shadowOf(dialog).getTitle().toString());
        // The dialog icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.ic_dialog_info, shadowOf(((ImageView) dialog.findViewById(android.R.id.icon))
                .getDrawable()).getCreatedFromResId());
        final TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Copyright (C) The Android Open Source Project."));
        // The message text is spanned, and its first URL span must carry the expected address.
        final URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0", links[0].getURL());
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);

        final TextView ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The dismiss runs through the main looper, so the looper is idled before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openDialogsComeBackWhenTheProcessIsRestored() {
        for (final String item : new String[] {"Android Open Source Project", "Translations"}) {
            // Each item gets its own controller, so its state can be saved and handed to a new
            // instance.
            final ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
            // tap works on the activity field, so the field is pointed at this new activity first.
            activity = controller.get();
            tap(item, 1);
            final Bundle state = new Bundle();
            // These are the lifecycle calls an activity gets before it is stopped; the bundle
            // captures the open dialog.
            controller.pause().saveInstanceState(state).stop();

            // A new activity set up from that bundle must show the same dialog again, found as the
            // latest one created.
            Robolectric.buildActivity(AboutActivity.class).setup(state);
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(item, shadowOf(dialog).getTitle().toString());
        }
        // After the loop the latest dialog is the restored Translations one, so its list items
        // must come back as well.
        assertEquals(Arrays.asList("English"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
    }

    @Test
    public void eulaAndPrivacyPolicyFillTheirPlaceholders() {
        // The full message is compared, so any placeholder left unfilled in the text would fail
        // the test.
        tap("End user licence agreement", 1);
        assertEquals("Commons is provided as is, without warranty of any kind.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        tap("Privacy policy", 1);
        assertEquals("This app collects no personal data. Permissions: none",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void listItemShowsTheTranslations() {
        tap("Translations", 1);

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Translations", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("English"), Arrays.asList(shadowOf(dialog).getItems()));
    }

    @Test
    public void linkItemViewsItsUrlAndAnItemWithoutUrlStartsNothing() {
        tap("Developer", 1);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second tap starts.
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/", intent.getDataString());

        // Built from an empty attribute set, this preference has no URL.
        final AboutUrlPreference noUrl = new AboutUrlPreference(activity, Robolectric.buildAttributeSet().build());
        noUrl.setTitle("No url");
        fragment().getPreferenceScreen().addPreference(noUrl);
        // Idling lets the list pick up the added row before tap searches it.
        shadowOf(Looper.getMainLooper()).idle();
        tap("No url", 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
