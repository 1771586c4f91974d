/*
 * Wraps the progress dialog from ProgressDialogs in a DialogFragment. Building it through the
 * fragment lets the dialog be rebuilt from onCreateDialog after recreation.
 */
package com.dropbox.common.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import valsavik.dialog.ProgressDialogs;

/**
 * Shows the dialog built by {@link ProgressDialogs#createProgressDialog} as a DialogFragment.
 **/
public class SimpleProgressDialogFrag extends DialogFragment  {
    /**
     * The tag is the simple class name followed by "_TAG".
     */
    public static final String TAG = SimpleProgressDialogFrag.class.getSimpleName() + "_TAG";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ProgressDialogs.createProgressDialog(getActivity());
    }
}
