/*
 * Wraps a layout whose root is a NestedScrollView and exposes no child views; bind only checks
 * rootView for null and casts it.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import valsavik.resources.LayoutIds;

public final class ConnectComputerLearnMoreBinding implements ViewBinding {
    public final NestedScrollView root;

    public ConnectComputerLearnMoreBinding(NestedScrollView root) {
        this.root = root;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static ConnectComputerLearnMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                    boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_connect_computer_learn_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConnectComputerLearnMoreBinding bind(View rootView) {
        // With no child lookups, a null rootView is the only case checked, and the exception
        // message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails this cast with ClassCastException.
        return new ConnectComputerLearnMoreBinding((NestedScrollView) rootView);
    }
}
