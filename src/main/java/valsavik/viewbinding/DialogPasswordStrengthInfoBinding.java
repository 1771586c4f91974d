/*
 * Wraps the dialog_password_strength_info layout, exposing its root LinearLayout, a dismiss
 * button, a generate-password button and two text views as typed fields. inflate creates the view
 * tree and then calls bind. bind checks that every required child exists before building the
 * instance, so a returned binding never holds a null field.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class DialogPasswordStrengthInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button dismissButton;
    public final Button generatePasswordButton;
    public final TextView passwordStrengthHelpText;
    public final TextView passwordStrengthText;

    /**
     * Parameters take both Buttons first (dismiss, then generate) and then both TextViews (help,
     * then strength). Two pairs of the same type mean a swap inside either pair compiles
     * unnoticed.
     */
    public DialogPasswordStrengthInfoBinding(LinearLayout linearLayout, Button button, Button button2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.dismissButton = button;
        this.generatePasswordButton = button2;
        this.passwordStrengthHelpText = textView;
        this.passwordStrengthText = textView2;
    }

    public static DialogPasswordStrengthInfoBinding bind(View view) {
        // Lookups run in a fixed order: dismiss, generate, help text, strength text. The first
        // null ends the chain, and the id left in i is the one reported.
        int i = ViewIds.dismiss_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.generate_password_button;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = ViewIds.password_strength_help_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds.password_strength_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new DialogPasswordStrengthInfoBinding((LinearLayout) view, button, button2, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. The thrown
        // type is NullPointerException even though the cause is a missing view, so callers
        // catching other exceptions will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogPasswordStrengthInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // bind runs after the optional addView. If a required child is missing, the exception is
        // thrown after the view has already been attached to viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_password_strength_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
