/*
 * Wraps a header item layout, LayoutIds.inventory_header_item_view, whose ConstraintLayout root
 * holds one required TextView. inflate builds the view and passes it to bind, which finds that
 * TextView by ViewIds.headerTextView or throws NullPointerException naming the missing id.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class InventoryHeaderItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView headerTextView;

  public InventoryHeaderItemBinding(ConstraintLayout rootView,
      TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InventoryHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, and root is added to parent afterwards, so a
    // null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.inventory_header_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InventoryHeaderItemBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      TextView headerTextView =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds.headerTextView);
      if (headerTextView == null) {
        id = ViewIds.headerTextView;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new InventoryHeaderItemBinding((ConstraintLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
