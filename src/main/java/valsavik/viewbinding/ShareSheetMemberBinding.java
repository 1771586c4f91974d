/*
 * Binds the share-sheet member layout to final fields. The layout is a LinearLayout root with an
 * AvatarView, a ConstraintLayout item area, and TextViews for the member's name, the shared-item
 * count and the add-items, leave-share and revoke-access actions. inflate creates it detached,
 * optionally adds it to parent, and passes the root to bind. bind resolves all seven children in a
 * fixed order and throws a NullPointerException naming the first missing id, so a returned binding
 * holds no null view.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareSheetMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addShareItems;

  /**
   * This view is looked up under the avatarView id, unlike the share rows, which use
   * share_member_avatar.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Both action views are required, so bind fails unless the layout declares each of them.
   */
  @NonNull
  public final TextView leaveShare;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView revokeAccess;

  @NonNull
  public final TextView sharedItemCount;

  public ShareSheetMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView addShareItems,
      @NonNull AvatarView avatarView, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView leaveShare, @NonNull TextView memberName, @NonNull TextView revokeAccess,
      @NonNull TextView sharedItemCount) {
    this.rootView = rootView;
    this.addShareItems = addShareItems;
    this.avatarView = avatarView;
    this.itemLayout = itemLayout;
    this.leaveShare = leaveShare;
    this.memberName = memberName;
    this.revokeAccess = revokeAccess;
    this.sharedItemCount = sharedItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the parent supplies only layout params. The addView below
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.share_sheet_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetMemberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.add_share_items;
      TextView addShareItems = ViewBindings.findChildViewById(rootView, id);
      if (addShareItems == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable expects, so a view of another type
      // under this id fails with a ClassCastException rather than a null.
      id = ViewIds.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ViewIds.leave_share;
      TextView leaveShare = ViewBindings.findChildViewById(rootView, id);
      if (leaveShare == null) {
        break missingId;
      }

      id = ViewIds.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = ViewIds.revoke_access;
      TextView revokeAccess = ViewBindings.findChildViewById(rootView, id);
      if (revokeAccess == null) {
        break missingId;
      }

      id = ViewIds.shared_item_count;
      TextView sharedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (sharedItemCount == null) {
        break missingId;
      }

      // Every lookup succeeded, and the root must itself be a LinearLayout for this cast to hold.
      return new ShareSheetMemberBinding((LinearLayout) rootView, addShareItems, avatarView,
          itemLayout, leaveShare, memberName, revokeAccess, sharedItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
