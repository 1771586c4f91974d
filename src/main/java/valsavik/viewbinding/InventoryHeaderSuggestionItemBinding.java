/*
 * Wraps the suggestion variant of the inventory header item: a ConstraintLayout holding a close
 * button and a title TextView. inflate builds LayoutIds.inventory_header_suggestion_item_view and
 * hands it to bind. bind looks up the button by ViewIds.close_button and the text by
 * ViewIds.titleView, then constructs the binding.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class InventoryHeaderSuggestionItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button closeButton;

  public final TextView titleView;

  public InventoryHeaderSuggestionItemBinding(ConstraintLayout rootView,
      Button closeButton, TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InventoryHeaderSuggestionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.inventory_header_suggestion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InventoryHeaderSuggestionItemBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The button is checked before the title, so when both are absent the error names
      // close_button.
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, ViewIds.close_button);
      if (closeButton == null) {
        id = ViewIds.close_button;
        break missingId;
      }

      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.titleView);
      if (titleView == null) {
        id = ViewIds.titleView;
        break missingId;
      }

      // Both children are known to be non-null here; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new InventoryHeaderSuggestionItemBinding((ConstraintLayout) rootView, closeButton,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
