/*
 * Wraps the enroll_device_connected_screen layout, exposing a ConstraintLayout root, a nested
 * ConstraintLayout, a close button, an image and two text views. Two inflate overloads both end in
 * bind. bind checks five required children in order and then wraps them together with the cast
 * root. Callers that do not need a parent can use the one-argument inflate.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnrollDeviceConnectedScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button closeButton;
    public final TextView connectBody;
    public final ConstraintLayout constraintLayout2;
    public final ImageView imageView;
    public final TextView textView17;

    /**
     * constraintLayout is the root, while constraintLayout2 is a separate nested layout found by
     * id. The last TextView is stored in the textView17 field.
     */
    public EnrollDeviceConnectedScreenBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.closeButton = button;
        this.connectBody = textView;
        this.constraintLayout2 = constraintLayout2;
        this.imageView = imageView;
        this.textView17 = textView2;
    }

    public static EnrollDeviceConnectedScreenBinding bind(View view) {
        // There are five lookups, each guarded by a null check. If, say, imageView is missing, i
        // has just been set to ViewIds.imageView, so that name appears in the exception.
        int i = ViewIds.close_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.connect_body;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.constraintLayout2;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = ViewIds.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = ViewIds.textView17;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // view must itself be a ConstraintLayout. The cast happens only after
                            // every child is found, so a wrong root type throws a
                            // ClassCastException at this point.
                            return new EnrollDeviceConnectedScreenBinding((ConstraintLayout) view, button, textView, constraintLayout, imageView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and false, so no layout parameters come from a parent and the addView
     * branch is skipped. Passing true with null would fail in addView.
     */
    public static EnrollDeviceConnectedScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EnrollDeviceConnectedScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached. Attachment happens only through the z branch that
        // follows, before bind validates the children.
        View inflate = layoutInflater.inflate(LayoutIds.enroll_device_connected_screen, viewGroup, false);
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
