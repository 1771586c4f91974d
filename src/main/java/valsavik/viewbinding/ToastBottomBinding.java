/*
 * Wraps the toast_bottom layout: a LinearLayout root that also serves as the layout field, plus
 * one required TextView. bind checks that the TextView exists, and inflate builds the tree before
 * calling bind.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ToastBottomBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layout;
    public final TextView text;

    public ToastBottomBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.layout = linearLayout2;
        this.text = textView;
    }

    public static ToastBottomBinding bind(View view) {
        // Unlike the other bindings, the root is cast before the child lookup, so a
        // non-LinearLayout root fails before text is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, ViewIds.text);
        if (textView != null) {
            // The same object is passed twice, so layout and rootView both refer to the root. No
            // separate lookup exists for layout.
            return new ToastBottomBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.text)));
    }

    public static ToastBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached, attached only when z is true, then validated by bind.
        View inflate = layoutInflater.inflate(LayoutIds.toast_bottom, viewGroup, false);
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
