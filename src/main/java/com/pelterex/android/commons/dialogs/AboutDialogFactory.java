package com.pelterex.android.commons.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelterex.android.commons.R;

/**
 * <p>
 * Factory object which helps to create about dialogs which are either messages or lists of items.
 */
public class AboutDialogFactory {

    // ==============================================================================
    // === STATICS ==================================================================
    // ==============================================================================

    /** Argument keys. Arguments are restored with the fragment, so a restored dialog shows the same content. */
    private static final String TITLE = "title", MESSAGE = "message", LIST_RESOURCE_ID = "list_resource_id";

    /** Static instance reference. */
    private static final AboutDialogFactory INSTANCE = new AboutDialogFactory();

    /** Retrieve the only instance of this object. */
    public static AboutDialogFactory getInstance() {
        // The factory holds no state, so all callers share this one instance.
        return INSTANCE;
    }

    // ==============================================================================
    // == CONSTRUCTOR ===============================================================
    // ==============================================================================

    /** Private Constructor due to singleton. */
    private AboutDialogFactory() {
        // NO OP
    }

    // ==============================================================================
    // === METHODS ==================================================================
    // ==============================================================================

    /**
     * <p>
     * Return an about dialog with the given title and the given array list item list.
     * 
     * @param title
     *            Title of the about dialog.
     * @param listResourceId
     *            Id of the resource string array.
     * @return DialogFragment which represents a list of items.
     */
    public DialogFragment getDialog(final String title, final int listResourceId) {
        final AboutDialogFragment dialog = new AboutListDialogFragment();
        dialog.newArguments(title).putInt(LIST_RESOURCE_ID, listResourceId);
        return dialog;
    }

    /**
     * <p>
     * Return an about dialog with the given title and message.
     * 
     * @param title
     *            Title of the dialog.
     * @param message
     *            Message of the dialog.
     * @return Created DialogFragment.
     */
    public DialogFragment getDialog(final String title, final String message) {
        final AboutDialogFragment dialog = new AboutMessageDialogFragment();
        dialog.newArguments(title).putString(MESSAGE, message);
        return dialog;
    }

    // ==============================================================================
    // == INNER-CLASSES =============================================================
    // ==============================================================================

    /** About dialog of a list of items. */
    public static class AboutListDialogFragment extends AboutDialogFragment {
        @Override
        protected void flavorBuilder(AlertDialog.Builder builder) {
            // Items come from the string array resource. Tapping an item runs no code of its
            // own.
            builder.setItems(getArguments().getInt(LIST_RESOURCE_ID), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // DO NOTHING
                }
            });
        }
    }

    /** About dialog of a message. */
    public static class AboutMessageDialogFragment extends AboutDialogFragment {
        @Override
        protected void flavorBuilder(AlertDialog.Builder builder) {
            // The message is wrapped in a SpannableString so Linkify can attach link spans.
            // Links only become tappable once onStart sets LinkMovementMethod.
            final SpannableString linkifiedMessage = new SpannableString(getArguments().getString(MESSAGE));
            // Linkify.ALL marks web URLs, email addresses, phone numbers and map addresses.
            Linkify.addLinks(linkifiedMessage, Linkify.ALL);
            builder.setMessage(linkifiedMessage);
        }
    }

    /**
     * <p>
     * Base dialog fragment for the about dialogs.
     */
    private abstract static class AboutDialogFragment extends DialogFragment {

        // ==============================================================================
        // === ABSTRACT =================================================================
        // ==============================================================================

        /**
         * <p>
         * Perform custom building of the dialog.
         * 
         * @param builder
         *            {@link android.app.AlertDialog.Builder} to be used to fill in the dialog.
         */
        protected abstract void flavorBuilder(final AlertDialog.Builder builder);

        // ==============================================================================
        // === METHODS ==================================================================
        // ==============================================================================

        /**
         * <p>
         * Set new arguments holding the title.
         * 
         * @param title
         *            Title of the dialog.
         * @return The arguments, for the subclass's own content.
         */
        Bundle newArguments(final String title) {
            final Bundle arguments = new Bundle();
            arguments.putString(TITLE, title);
            setArguments(arguments);
            return arguments;
        }

        /**
         * Order matters: the title, icon and OK button are set first, and then the subclass adds a
         * message or a list before create().
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Build the Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getArguments().getString(TITLE))
                    .setIcon(R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.alert_dialog_ok_btn, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Do nothing at all...
                        }
                    });

            // Adds either a message or an item list, depending on the subclass.
            flavorBuilder(builder);

            return builder.create();
        }

        /**
         * @see android.app.DialogFragment#onDestroyView()
         */
        @Override
        public void onDestroyView() {
            // With retainInstance set, clearing the dismiss message keeps the dialog's teardown
            // from dismissing the fragment during a configuration change.
            if (getDialog() != null && getRetainInstance()) {
                getDialog().setDismissMessage(null);
            }
            super.onDestroyView();
        }

        @Override
        public void onStart() {
            // super.onStart shows the dialog. Its views and window are looked up only after this
            // call.
            super.onStart();

            // Enable hyperlinks in the message if need be:
            final TextView messageText = getDialog().findViewById(android.R.id.message);
            // List dialogs have no message view, so this lookup returns null for them.
            if (messageText != null) {
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Size and position the dialog window:
            Window window = getDialog().getWindow();
            // The width set here is overridden to MATCH_PARENT through the attributes below. Only
            // the height stays WRAP_CONTENT.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            // Flag that affects the background dimming:
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Dims the content behind the dialog to 70 percent.
            layoutParams.dimAmount = .7f;
            // Assigning rather than OR-ing leaves FLAG_DIM_BEHIND as the only window flag.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Set layout parameters:
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }
}
