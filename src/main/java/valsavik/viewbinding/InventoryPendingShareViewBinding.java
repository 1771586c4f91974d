/*
 * Binds the pending-share row layout by inflating it, looking up each required child by id, and
 * storing the views in final fields. inflate always routes through bind, so both entry points give
 * the same guarantees. On the first absent view, bind throws before any binding object exists. The
 * root LinearLayout fills both rootView and container.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class InventoryPendingShareViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as container.
   */
  public final LinearLayout rootView;

  public final LinearLayout descriptionLayout;

  public final LinearLayout container;

  public final ImageView logoView;

  public final ImageButton moreButton;

  public final TextView titleText;

  public InventoryPendingShareViewBinding(LinearLayout rootView,
      LinearLayout descriptionLayout, LinearLayout container,
      ImageView logoView, ImageButton moreButton,
      TextView titleText) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.container = container;
    this.logoView = logoView;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InventoryPendingShareViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not parent, as the value handed to bind. Attachment
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.inventory_pending_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InventoryPendingShareViewBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up. A non-LinearLayout root
      // therefore throws ClassCastException, not the missing-view NullPointerException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container fills two constructor slots: first as rootView, then under its own name.
      return new InventoryPendingShareViewBinding(container, descriptionLayout,
          container, logoView, moreButton, titleText);
    }
    // id still holds whichever of the four lookups failed, e.g. logoView if descriptionLayout was
    // found but logoView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
