/*
 * Wraps the enroll_device_denied_screen layout, exposing a CoordinatorLayout root, a description,
 * three buttons and a text view as typed fields. inflate builds the tree and defers to bind. bind
 * resolves the five children in a fixed order and throws, naming the first one that is missing.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnrollDeviceDeniedScreenBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView descriptionText;
    public final Button noAccessButton;
    public final Button resentText;
    public final Button signInDifferentAccountButton;
    public final TextView textView13;

    /**
     * Parameter order: description TextView, then the no-access, resent and sign-in Buttons, then
     * the second TextView. The three Buttons share a type, so their relative order is not checked
     * by the compiler.
     */
    public EnrollDeviceDeniedScreenBinding(CoordinatorLayout coordinatorLayout, TextView textView, Button button, Button button2, Button button3, TextView textView2) {
        this.rootView = coordinatorLayout;
        this.descriptionText = textView;
        this.noAccessButton = button;
        this.resentText = button2;
        this.signInDifferentAccountButton = button3;
        this.textView13 = textView2;
    }

    public static EnrollDeviceDeniedScreenBinding bind(View view) {
        // Lookups follow the same order as the constructor arguments. i is reassigned before each
        // one, so a failure reports the id that was being searched.
        int i = ViewIds.descriptionText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.noAccessButton;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = ViewIds.resentText;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = ViewIds.signInDifferentAccountButton;
                    Button button3 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button3 != null) {
                        i = ViewIds.textView13;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast to CoordinatorLayout, so this binding only accepts
                            // views whose top element is a CoordinatorLayout.
                            return new EnrollDeviceDeniedScreenBinding((CoordinatorLayout) view, textView, button, button2, button3, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EnrollDeviceDeniedScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The tree is inflated detached, added to viewGroup only when z is true, and then
        // validated by bind. A missing child therefore throws after any attachment has already
        // happened.
        View inflate = layoutInflater.inflate(LayoutIds.enroll_device_denied_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
