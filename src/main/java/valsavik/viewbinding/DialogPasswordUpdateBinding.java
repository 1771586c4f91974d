/*
 * Wraps the dialog_password_update layout, giving typed access to its root LinearLayout, a copy
 * button, an okay button, a title and a description. inflate produces the view tree and bind
 * resolves each child by id. A missing child makes bind throw instead of returning a partly filled
 * object.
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

public final class DialogPasswordUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button updatePasswordCopyButton;
    public final TextView updatePasswordDescription;
    public final Button updatePasswordOkayButton;
    public final TextView updatePasswordTitle;

    /**
     * The parameter order alternates between Button and TextView: copy, description, okay, title.
     * This matches the lookup order in bind rather than the field order.
     */
    public DialogPasswordUpdateBinding(LinearLayout linearLayout, Button button, TextView textView, Button button2, TextView textView2) {
        this.rootView = linearLayout;
        this.updatePasswordCopyButton = button;
        this.updatePasswordDescription = textView;
        this.updatePasswordOkayButton = button2;
        this.updatePasswordTitle = textView2;
    }

    public static DialogPasswordUpdateBinding bind(View view) {
        // Each step overwrites i before its lookup, so a failed lookup leaves i on the id that was
        // not found. That id is the one named in the message.
        int i = ViewIds.update_password_copy_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.update_password_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.update_password_okay_button;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = ViewIds.update_password_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root is cast only after all four children are found. A root that is
                        // not a LinearLayout fails here with a ClassCastException, not the
                        // missing-view error.
                        return new DialogPasswordUpdateBinding((LinearLayout) view, button, textView, button2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogPasswordUpdateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflation never adds the view itself. When z is true, the
        // addView call is the only attachment, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_password_update, viewGroup, false);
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
