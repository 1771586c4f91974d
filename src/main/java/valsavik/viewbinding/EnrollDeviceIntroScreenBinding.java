/*
 * Wraps the enroll_device_intro_screen layout, giving typed access to a LinearLayout root, a
 * progress bar, three buttons and three text views. inflate creates the views and calls bind. bind
 * walks seven required ids in sequence, stopping at the first absent one, and builds the instance
 * only when all seven are found. No state is kept beyond the final fields.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnrollDeviceIntroScreenBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView descriptionText;
    public final Button noAccessButton;
    public final ProgressBar progressBar;
    public final Button resendButton;
    public final Button signInDifferentAccountButton;
    public final TextView textView13;
    public final TextView textView16;

    /**
     * Arguments follow lookup order: description, noAccess, progressBar, resend,
     * signInDifferentAccount, textView13, textView16. Same-typed neighbours such as the last two
     * TextViews can be swapped without a compile error.
     */
    public EnrollDeviceIntroScreenBinding(LinearLayout linearLayout, TextView textView, Button button, ProgressBar progressBar, Button button2, Button button3, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.descriptionText = textView;
        this.noAccessButton = button;
        this.progressBar = progressBar;
        this.resendButton = button2;
        this.signInDifferentAccountButton = button3;
        this.textView13 = textView2;
        this.textView16 = textView3;
    }

    public static EnrollDeviceIntroScreenBinding bind(View view) {
        // There are seven nested lookups. Tracing a missing progressBar: description and noAccess
        // succeed, i becomes progressBar, the lookup returns null, and control falls through to
        // the throw with that id.
        int i = ViewIds.descriptionText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.noAccessButton;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                if (progressBar != null) {
                    i = ViewIds.resendButton;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        i = ViewIds.signInDifferentAccountButton;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                        if (button3 != null) {
                            i = ViewIds.textView13;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = ViewIds.textView16;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // children are confirmed. A root of another type fails here
                                    // with a ClassCastException.
                                    return new EnrollDeviceIntroScreenBinding((LinearLayout) view, textView, button, progressBar, button2, button3, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EnrollDeviceIntroScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps inflation from attaching the view. z decides whether it is
        // added, and a true z needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.enroll_device_intro_screen, viewGroup, false);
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
