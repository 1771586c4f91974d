/*
 * Builds an alert dialog from its argument bundle and routes each button press to a listener. The
 * message and positive button are always set, while the title and the negative and neutral buttons
 * are added only when their strings are present. Each button lambda calls a public click method,
 * which asks getListener for the callback found by the base class and falls back to
 * defaultListener when there is none. Only onPositiveClicked must be implemented, so a registered
 * callback that keeps the negative and neutral defaults does nothing for those buttons.
 */
package com.dropbox.common.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dropbox.common.fragment.legacy.StandardDialogFragmentWCallback;

import androidx.appcompat.app.AlertDialog;

public class DbxAlertDialogFragment extends StandardDialogFragmentWCallback<DbxAlertDialogFragment.AlertListener> {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_POSITIVE_BUTTON_CAPTION = "ARG_POSITIVE_BUTTON_CAPTION";
    private static final String ARG_NEGATIVE_BUTTON_CAPTION = "ARG_NEGATIVE_BUTTON_CAPTION";
    private static final String ARG_NEUTRAL_BUTTON_CAPTION = "ARG_NEUTRAL_BUTTON_CAPTION";
    private static final String ARG_CANCELABLE = "ARG_CANCELABLE";

    /**
     * Used only when getCallback returns null. Each of the three buttons then just dismisses the
     * fragment.
     */
    public final AlertListener defaultListener = new AlertListener() {
        @Override
        public void onPositiveClicked() {
            dismiss();
        }

        @Override
        public void onNegativeClicked() {
            dismiss();
        }

        @Override
        public void onNeutralClicked() {
            dismiss();
        }
    };

    /**
     * The negative and neutral methods have empty default bodies, so implementers may ignore them.
     */
    public interface AlertListener {

        void onPositiveClicked();

        default void onNegativeClicked() {
        }

        default void onNeutralClicked() {
        }
    }

    @Override
    public Class<AlertListener> returnPossiblyNullCallbackClass() {
        return AlertListener.class;
    }

    public final AlertListener getListener() {
        AlertListener cb = getCallback();
        // Never returns null, so the click methods can call the listener without a check.
        return cb != null ? cb : defaultListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is dereferenced without a check, so the fragment must be created with
        // arguments. A missing message or positive caption key yields a null string.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
            .setMessage(args.getString(ARG_MESSAGE))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(
                args.getString(ARG_POSITIVE_BUTTON_CAPTION),
                    (dialog, which) -> onPositiveButtonClicked(dialog, which));

        // The title is optional; without it the builder keeps its default of no title.
        final String title = args.getString(ARG_TITLE);
        if (title != null) {
            builder.setTitle(title);
        }

        // getBoolean returns false when the key is absent, so the dialog is not cancelable unless
        // ARG_CANCELABLE is stored as true.
        setCancelable(args.getBoolean(ARG_CANCELABLE));
        
        final String negativeButtonCaption = args.getString(ARG_NEGATIVE_BUTTON_CAPTION);
        // The negative button appears only when a caption is given; the neutral button below
        // follows the same rule.
        if (negativeButtonCaption != null) {
            builder.setNegativeButton(
                args.getString(ARG_NEGATIVE_BUTTON_CAPTION),
                    (dialog, which) -> onNegativeButtonClicked(dialog, which));
        }
        
        final String neutralButtonCaption = args.getString(ARG_NEUTRAL_BUTTON_CAPTION);
        if (neutralButtonCaption != null) {
            builder.setNeutralButton(
                args.getString(ARG_NEUTRAL_BUTTON_CAPTION),
                    (dialog, which) -> onNeutralButtonClicked(dialog, which));
        }
        return builder.create();
    }

    /**
     * The listener is resolved on each click, not when the dialog is built, so it reflects the
     * callback present at the moment of the press.
     */
    public final void onPositiveButtonClicked(DialogInterface dialog, int which) {
        AlertListener listener = getListener();
        listener.onPositiveClicked();
    }

    public final void onNegativeButtonClicked(DialogInterface dialog, int which) {
        AlertListener listener = getListener();
        listener.onNegativeClicked();
    }
    
    public final void onNeutralButtonClicked(DialogInterface dialog, int which) {
        AlertListener listener = getListener();
        listener.onNeutralClicked();
    }
}
