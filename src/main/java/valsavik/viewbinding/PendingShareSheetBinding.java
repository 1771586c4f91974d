/*
 * Binds the pending-share sheet layout, whose root is a ConstraintLayout. inflate builds the tree,
 * and bind looks up five required children by id. Any missing child aborts the bind with a
 * NullPointerException naming that id. The resulting object keeps final references for callers to
 * wire up text, the logo and the dismiss action.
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

import valsavik.resources.R;

public final class PendingShareSheetBinding implements ViewBinding {
  /**
   * Root of the sheet, cast from the inflated view in bind; the layout root must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final TextView descriptionText;

  public final Button dismissButton;

  public final ImageView logoView;

  public final TextView titleText;

  /**
   * Typed as plain View, so any widget class declared under the view5 id is accepted without a
   * cast failure.
   */
  public final View view5;

  public PendingShareSheetBinding(ConstraintLayout rootView,
      TextView descriptionText, Button dismissButton,
      ImageView logoView, TextView titleText, View view5) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.dismissButton = dismissButton;
    this.logoView = logoView;
    this.titleText = titleText;
    this.view5 = view5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PendingShareSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the inflate result for bind. A true attachToParent then adds
    // it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.pending_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingShareSheetBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The id is dismiss_button while the field is dismissButton, so a rename in the layout must
      // update this line.
      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a missing child is reported
      // before any type mismatch of the root.
      return new PendingShareSheetBinding((ConstraintLayout) rootView, descriptionText,
          dismissButton, logoView, titleText, view5);
    }
    // id still holds the lookup that broke out of the block; it is turned into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
