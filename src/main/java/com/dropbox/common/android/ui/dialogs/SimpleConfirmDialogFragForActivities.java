/*
 * Builds a dialog that cannot be cancelled, reading its text from fixed argument keys. Only the
 * confirm and cancel buttons close it. Each click looks up the hosting activity at that moment and
 * calls onConfirmed or onCancelled on it. When the fragment has no activity, the click does
 * nothing.
 */
package com.dropbox.common.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dropbox.common.fragment.legacy.StandardDialogFragment;

import valsavik.resourceids.StringResources;
import androidx.appcompat.app.AlertDialog;

/**
 * <p>A {@link StandardDialogFragment} that shows a confirmation message with a confirm and a cancel button and
 * delivers the result to the hosting Activity instead of to a callback.
 *
 * <p>Subclasses implement {@link #onConfirmed(Activity)} and may override {@link #onCancelled(Activity)}.
 */
public abstract class SimpleConfirmDialogFragForActivities<TargetActivity extends Activity> extends StandardDialogFragment {

    public abstract void onConfirmed(TargetActivity activity);
    public void onCancelled(TargetActivity activity) {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The title is added only when its resource id is present.
        if(getArguments().containsKey("ARG_TITLE_MSG_RES_ID")) {
            builder.setTitle(getArguments().getInt("ARG_TITLE_MSG_RES_ID"));
        }
        // When both a body resource id and a body string are given, the resource id wins. With
        // neither, the dialog has no message.
        if(getArguments().containsKey("ARG_BODY_MSG_RES_ID")) {
            builder.setMessage(getArguments().getInt("ARG_BODY_MSG_RES_ID"));
        } else if (getArguments().containsKey("ARG_BODY_STRING")) {
            builder.setMessage(getArguments().getString("ARG_BODY_STRING"));
        }
        // Unlike the title and body, the confirm caption is read with no containsKey check, so
        // callers must always supply ARG_CONFIRM_BUTTON_RES_ID.
        builder.setPositiveButton(
            getArguments().getInt("ARG_CONFIRM_BUTTON_RES_ID"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getActivity is null once the fragment is detached, and the callback is then
                // skipped.
                if(getActivity() != null) {
                    // This is an unchecked cast. A host activity that is not a TargetActivity
                    // throws ClassCastException when onConfirmed is called.
                    SimpleConfirmDialogFragForActivities.this.onConfirmed(
                        (TargetActivity) getActivity());
                }
            }
        });

        builder.setNegativeButton(StringResources.cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(getActivity() != null) {
                    SimpleConfirmDialogFragForActivities.this.onCancelled(
                        (TargetActivity) getActivity());
                }

            }
        });

        // Both the builder and the fragment are made non-cancelable, so back presses and outside
        // touches do not close the dialog. The user has to pick a button.
        builder.setCancelable(false);
        setCancelable(false);

        return builder.create();
    }
}
