/*
 * Binds the account-connected layout's status TextView and ProgressBar to typed final fields under
 * a LinearLayout root. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a root that is already inflated. bind looks each child up by id in a fixed order, so a
 * returned binding has every field set.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class AccountConnectedBinding implements ViewBinding {
  @NonNull
  public final TextView accountConnectedStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootView;

  public AccountConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountConnectedStatus, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.accountConnectedStatus = accountConnectedStatus;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's layout params from the
    // parent without adding it. A true attachToParent then needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(LayoutIds.activity_account_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountConnectedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.accountConnected_status;
      TextView accountConnectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountConnectedStatus == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AccountConnectedBinding((LinearLayout) rootView, accountConnectedStatus,
          progressBar);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
