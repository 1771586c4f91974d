/*
 * Holds direct references to the views of one item layout so callers never search the tree again.
 * inflate builds the tree and passes its root to bind. bind looks up every required child by id
 * and either returns a fully populated binding or throws. All fields are final and set once in the
 * constructor, so a binding keeps the same views for its whole life. The root LinearLayout is
 * stored twice, as rootView and as contentLayout.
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

import com.dropbox.common.avatar.view.AvatarView;

import valsavik.resources.R;

public final class InventoryItemViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object in as contentLayout
   * too.
   */
  public final LinearLayout rootView;

  public final AvatarView avatarView;

  public final ImageView cardLogo;

  public final LinearLayout contentLayout;

  public final ImageView logoView;

  public final ImageButton moreButton;

  public final ImageView shareIcon;

  public final TextView subtitleText;

  public final TextView titleText;

  public InventoryItemViewBinding(LinearLayout rootView, AvatarView avatarView,
      ImageView cardLogo, LinearLayout contentLayout,
      ImageView logoView, ImageButton moreButton,
      ImageView shareIcon, TextView subtitleText,
      TextView titleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cardLogo = cardLogo;
    this.contentLayout = contentLayout;
    this.logoView = logoView;
    this.moreButton = moreButton;
    this.shareIcon = shareIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards. This way
   * bind receives the layout's own root rather than the parent. When attachToParent is true,
   * parent must be non-null or addView fails.
   */
  public static InventoryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventory_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InventoryItemViewBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches below rootView, so a match on the root itself does not count.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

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

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new InventoryItemViewBinding(contentLayout, avatarView, cardLogo,
          contentLayout, logoView, moreButton, shareIcon, subtitleText, titleText);
    }
    // Reached only through a break, while id still holds the failed lookup. The id becomes its
    // full resource name so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
