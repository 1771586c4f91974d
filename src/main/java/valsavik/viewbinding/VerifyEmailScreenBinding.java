/*
 * Wraps the verify_email_screen layout, exposing a ConstraintLayout root and seven children: a
 * FrameLayout, two descriptions, an image, a primary button, a sign-out text view and a title.
 * inflate creates the tree and hands it to bind. bind looks up each id in turn and builds the
 * instance only when none are missing. Otherwise it throws with the name of the first absent id.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class VerifyEmailScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout constraintLayout;
    public final TextView description1;
    public final TextView description2;
    public final ImageView envelopeImage;
    public final Button primaryButton;
    public final TextView signoutButton;
    public final TextView title;

    /**
     * The root ConstraintLayout comes first. The next argument, a FrameLayout, is stored in the
     * constraintLayout field, so the field's type, not its name, decides what it holds.
     */
    public VerifyEmailScreenBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, TextView textView, TextView textView2, ImageView imageView, Button button, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.constraintLayout = frameLayout;
        this.description1 = textView;
        this.description2 = textView2;
        this.envelopeImage = imageView;
        this.primaryButton = button;
        this.signoutButton = textView3;
        this.title = textView4;
    }

    public static VerifyEmailScreenBinding bind(View view) {
        // The child under ViewIds.constraintLayout is cast to FrameLayout, so the layout must
        // place a FrameLayout or a subclass there. Otherwise the cast throws after the null check
        // passes.
        int i = ViewIds.constraintLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = ViewIds.description_1;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.description_2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.envelopeImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = ViewIds.primary_button;
                        Button button = (Button) ViewBindings.findChildViewById(view, i);
                        if (button != null) {
                            // signout_button is read as a TextView. Button extends TextView, so
                            // either a Button or a plain TextView at that id satisfies the cast.
                            i = ViewIds.signout_button;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = ViewIds.title;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children have been found.
                                    return new VerifyEmailScreenBinding((ConstraintLayout) view, frameLayout, textView, textView2, imageView, button, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the last id tried. If title alone is missing, the message names title even
        // though six lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VerifyEmailScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching. It is added to viewGroup only when z is true,
        // and bind runs afterwards, so a failure can leave the view already attached.
        View inflate = layoutInflater.inflate(LayoutIds.verify_email_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
