/*
 * Binds the connect-computer screen layout: inflate inflates LayoutIds.fragment_connect_computer
 * and hands the result to bind. bind finds four required child views in order and casts the root
 * to CoordinatorLayout. A missing view stops bind with a NullPointerException naming the first id
 * that was not found.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ConnectComputerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Button continueButton;
    public final TextView description;
    public final ConstraintLayout imageContainer;
    public final TextView learnLink;

    /**
     * Stores the arguments unchecked; the fields are guaranteed non-null only when the binding
     * comes from bind.
     */
    public ConnectComputerBinding(CoordinatorLayout root, Button continueButton, TextView description, ConstraintLayout imageContainer, TextView learnLink) {
        this.root = root;
        this.continueButton = continueButton;
        this.description = description;
        this.imageContainer = imageContainer;
        this.learnLink = learnLink;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the inflater returns the layout's own root, then adds that
     * root to parent only when attachToParent is true. In that case parent must be non-null.
     */
    public static ConnectComputerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_connect_computer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConnectComputerBinding bind(View rootView) {
        int id;
        // Lookups run continueButton, description, imageContainer, then learnLink; id always holds
        // the id being looked up, so falling out of this block leaves it naming the missing view.
        missingId: {
            id = ViewIds.continueButton;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                id = ViewIds.description;
                TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = ViewIds.imageContainer;
                    ConstraintLayout imageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (imageContainer != null) {
                        id = ViewIds.learnLink;
                        TextView learnLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (learnLink != null) {
                            return new ConnectComputerBinding((CoordinatorLayout) rootView, continueButton, description, imageContainer, learnLink);
                        }
                    }
                }
            }
        }
        // Example: if the first three views are found but learnLink is not, id is
        // ViewIds.learnLink and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
