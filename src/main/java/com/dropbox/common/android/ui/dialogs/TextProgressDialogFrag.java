/*
 * Shows a message dialog whose text comes either from a literal string argument or from a string
 * resource id argument.
 */
package com.dropbox.common.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import valsavik.dialog.MessageDialogs;

/**
 * Generic progress dialog with a text: {@link MessageDialogs#createMessageDialog}
 */
public class TextProgressDialogFrag extends DialogFragment {
    public static final String TAG = TextProgressDialogFrag.class.getSimpleName() + "_TAG";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = null;

        // The literal "message" string takes priority. The "message_res" id is used only when the
        // string is absent. requireArguments throws if the fragment has no arguments, and one of
        // the two keys must be present.
        if (requireArguments().getString("message") != null) {
            message = requireArguments().getString("message");
        } else {
            message = getString(requireArguments().getInt("message_res"));
        }

        return MessageDialogs.createMessageDialog(requireContext(), message);
    }
}
