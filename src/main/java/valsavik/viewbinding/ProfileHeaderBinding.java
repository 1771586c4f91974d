/*
 * Holds direct references to the parts of an inflated profile header: a description area, email
 * and name text, an avatar and an upgrade button. The static bind finds each child by id in a
 * fixed order. It either returns a fully filled instance or throws on the first id it cannot find;
 * the constructor only stores what bind found.
 */
package valsavik.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullName;

  /**
   * rootCopy is the same object as rootView, cast a second time in bind.
   */
  @NonNull
  public final LinearLayout rootCopy;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Button upgradeButton;

  public ProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView email,
      @NonNull TextView fullName, @NonNull LinearLayout rootCopy,
      @NonNull AvatarView avatar, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.descriptionLayout = descriptionLayout;
    this.email = email;
    this.fullName = fullName;
    this.rootCopy = rootCopy;
    this.avatar = avatar;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the failing id.
    // Success returns from inside the block, so the code after it runs only on failure. Example:
    // if descriptionLayout and email resolve but full_name does not, id holds ViewIds.full_name
    // when the message is built.
    missingId: {
      id = ViewIds.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = ViewIds.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, and it runs only after the first three lookups
      // succeed. A missing child among those three is therefore reported before a wrong root type.
      LinearLayout rootCopy = (LinearLayout) rootView;

      // The layout id is profileImage while the field is avatar; renaming either must keep
      // this lookup matched to the layout.
      id = ViewIds.profileImage;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.upgradeButton;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((LinearLayout) rootView, descriptionLayout, email,
          fullName, rootCopy, avatar, upgradeButton);
    }
    // Only the first missing view is named; later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
