/*
 * Binds the enable-autofill screen: inflate inflates LayoutIds.fragment_enable_autofill and passes
 * it to bind. bind finds four children under a CoordinatorLayout root and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnableAutofillBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Filled from the view with ViewIds.constraintLayout2, which bind casts to FrameLayout, so
     * that id must refer to a FrameLayout or bind throws ClassCastException.
     */
    public final FrameLayout layout;
    public final Button continueButton;
    public final TextView description;
    public final TextView learnLink;

    public EnableAutofillBinding(CoordinatorLayout root, FrameLayout layout, Button continueButton, TextView description, TextView learnLink) {
        this.root = root;
        this.layout = layout;
        this.continueButton = continueButton;
        this.description = description;
        this.learnLink = learnLink;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, adds the view to parent only when attachToParent is true (parent must
     * then be non-null), and binds the result.
     */
    public static EnableAutofillBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_enable_autofill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnableAutofillBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run layout, continueButton, description, then learnLink; id tracks the
            // current lookup so the throw below reports the missing one.
            id = ViewIds.constraintLayout2;
            FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout != null) {
                id = ViewIds.continueButton;
                Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (continueButton != null) {
                    id = ViewIds.description;
                    TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = ViewIds.learnLink;
                        TextView learnLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (learnLink != null) {
                            // The root is cast to CoordinatorLayout only after all four children
                            // were found.
                            return new EnableAutofillBinding((CoordinatorLayout) rootView, layout, continueButton, description, learnLink);
                        }
                    }
                }
            }
        }
        // Example: if layout and continueButton are found but description is not, id is
        // ViewIds.description and learnLink is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
