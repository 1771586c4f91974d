/*
 * Wraps the screen shown after a reset, a LinearLayout root with one required button. It follows
 * the same inflate-then-bind path as ResetAccountBinding and looks up the same
 * ViewIds.resetAccountButton, but inflates LayoutIds.fragment_reset_account_success. Because the
 * id and root type match, either class's bind accepts the other's layout.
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

public final class ResetAccountSuccessBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button resetAccountButton;

  public ResetAccountSuccessBinding(LinearLayout rootView,
      Button resetAccountButton) {
    this.rootView = rootView;
    this.resetAccountButton = resetAccountButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResetAccountSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters to the inflater; root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_reset_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResetAccountSuccessBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      Button resetAccountButton =
          (Button) ViewBindings.findChildViewById(rootView, ViewIds.resetAccountButton);
      if (resetAccountButton == null) {
        id = ViewIds.resetAccountButton;
        break missingId;
      }

      return new ResetAccountSuccessBinding((LinearLayout) rootView, resetAccountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
