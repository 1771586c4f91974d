/*
 * Binds a suggestion row: inflate builds the layout, then bind resolves five children by id and
 * wraps them with the root in an immutable holder. The lookups run in a fixed order and stop at
 * the first miss. That missing id is reported in a NullPointerException. The root LinearLayout is
 * exposed both as rootView and as container. logoView here is an AvatarView, not an ImageView, so
 * the layout must declare that type under that id.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dropbox.common.avatar.view.AvatarView;

import valsavik.resources.R;

public final class InventorySuggestionItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as container.
   */
  public final LinearLayout rootView;

  public final Button addButton;

  public final LinearLayout descriptionLayout;

  public final LinearLayout container;

  public final AvatarView logoView;

  public final TextView siteNameText;

  public final TextView titleText;

  public InventorySuggestionItemViewBinding(LinearLayout rootView,
      Button addButton, LinearLayout descriptionLayout,
      LinearLayout container, AvatarView logoView,
      TextView siteNameText, TextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.descriptionLayout = descriptionLayout;
    this.container = container;
    this.logoView = logoView;
    this.siteNameText = siteNameText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InventorySuggestionItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root. The optional
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.inventory_suggestion_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InventorySuggestionItemViewBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for. findChildViewById only looks below the root, and the
      // layout's root must be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.logoView;
      // The lookup is generic, so the result is typed as AvatarView. A view of another class under
      // this id fails with ClassCastException rather than returning null.
      AvatarView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.siteNameText;
      TextView siteNameText = ViewBindings.findChildViewById(rootView, id);
      if (siteNameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InventorySuggestionItemViewBinding(container, addButton,
          descriptionLayout, container, logoView, siteNameText, titleText);
    }
    // id names the first failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
