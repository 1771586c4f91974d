/*
 * Gives typed access to the message dialog's views. inflate builds the layout and hands its root
 * to bind, which finds the message text and fails at once if it is missing.
 */
package valsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.R;

/** Binding of the message dialog's layout: a FrameLayout holding the message text. */
public final class MessageDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView messageText;

    public MessageDialogBinding(FrameLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached below instead; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageDialogBinding bind(View rootView) {
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_text));
        }
        // The cast expects a FrameLayout root; any other root type throws ClassCastException.
        return new MessageDialogBinding((FrameLayout) rootView, messageText);
    }
}
