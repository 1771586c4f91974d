/*
 * Wraps the reset-account screen, a LinearLayout root with one required button. inflate builds
 * LayoutIds.fragment_reset_account and passes it to bind, which looks up
 * ViewIds.resetAccountButton and throws NullPointerException with that id's resource name if it is
 * missing.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ResetAccountBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button resetAccountButton;

  public ResetAccountBinding(LinearLayout rootView,
      Button resetAccountButton) {
    this.rootView = rootView;
    this.resetAccountButton = resetAccountButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResetAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater call does no attaching; root is added through addView only when attachToParent
    // is true, so parent may be null only when it is false.
    View root = inflater.inflate(LayoutIds.fragment_reset_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResetAccountBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      Button resetAccountButton =
          (Button) ViewBindings.findChildViewById(rootView, ViewIds.resetAccountButton);
      if (resetAccountButton == null) {
        id = ViewIds.resetAccountButton;
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ResetAccountBinding((LinearLayout) rootView, resetAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
