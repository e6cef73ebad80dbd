package com.pelterex.android.commons.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.pelterex.android.commons.R;
import com.pelterex.android.commons.dialogs.AboutDialogFactory;
import com.pelterex.android.commons.utils.Log;
import com.pelterex.android.commons.utils.Utils;

/**
 * <p>
 * About preference fragment. Handles the showing of the EULA, Licenses, Privacy Policy and Permissions.
 */
public class AboutFragment extends PreferenceFragment {
    // ==============================================================================
    // === FIELDS ===
    // ==============================================================================

    // Store the dialog shown as a protected field.
    protected Dialog mDialog = null;

    // ==============================================================================
    // === STATICS ==================================================================
    // ==============================================================================

    /** String version item on about page. */
    private static final CharSequence VERSION_ITEM = "version_item";

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /** Clean up dialog. */
    protected void cleanUpDialogs() {
        // Does nothing when no dialog is stored. Clearing the field makes repeated calls no-ops.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The about entries come first, and the licenses are appended below them on the same
        // screen.
        addPreferencesFromResource(R.xml.about);

        // Add licenses half:
        addPreferencesFromResource(R.xml.licenses);

        // Store the version as the summary for the version item:
        updateVersionNumber();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any stored dialog once the fragment itself is destroyed.
        cleanUpDialogs();
    }

    /** Show DialogFragment. */
    private void showDialog(final FragmentManager fragmentManager, final DialogFragment dialog) {
        // A previously stored dialog is dismissed before the new one takes its place.
        cleanUpDialogs();
        // This pairs with AboutDialogFragment.onDestroyView, which only acts when the instance is
        // retained.
        dialog.setRetainInstance(true);
        dialog.show(fragmentManager, Log.getLogTag());
        // The dialog is created only once the show transaction has run.
        fragmentManager.executePendingTransactions();
        mDialog = dialog.getDialog();
    }

    /** Show list based DialogFragment. */
    public void showDialog(final FragmentManager fragmentManager, final String title, final int listResourceId) {
        showDialog(fragmentManager, AboutDialogFactory.getInstance().getDialog(title, listResourceId));
    }

    /** Show message based DialogFragment. */
    public void showDialog(final FragmentManager fragmentManager, final String title, final String message) {
        showDialog(fragmentManager, AboutDialogFactory.getInstance().getDialog(title, message));
    }

    /** Update the version number that's displayed in the version preference item. */
    private void updateVersionNumber() {
        // VERSION_ITEM must match a preference key in the XML. The null check lets the XML leave
        // the item out.
        final Preference versionPref = findPreference(VERSION_ITEM);
        if (versionPref != null) {
            versionPref.setSummary(Utils.getVersion(getActivity()));
        }
    }
}
