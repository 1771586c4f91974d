/*
 * Binds one member row in the share view: a LinearLayout root with an AvatarView, a name TextView,
 * a shared-item count TextView and an ImageView for viewing shares with that member. inflate
 * builds the row without attaching it, adds it to parent only on request, and hands it to bind.
 * bind resolves the four children in a fixed order and throws on the first missing id, so a
 * returned binding is fully populated.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareRowMemberViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView shareMemberAvatar;

  @NonNull
  public final TextView shareMemberName;

  /**
   * Uses the same shared_item_count id as the field of the same name in ShareSheetMemberBinding,
   * so both layouts must declare a TextView under it.
   */
  @NonNull
  public final TextView sharedItemCount;

  @NonNull
  public final ImageView viewSharesWithMember;

  public ShareRowMemberViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView shareMemberAvatar, @NonNull TextView shareMemberName,
      @NonNull TextView sharedItemCount, @NonNull ImageView viewSharesWithMember) {
    this.rootView = rootView;
    this.shareMemberAvatar = shareMemberAvatar;
    this.shareMemberName = shareMemberName;
    this.sharedItemCount = sharedItemCount;
    this.viewSharesWithMember = viewSharesWithMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRowMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the row is added by an explicit
    // addView rather than by the inflater.
    View root = inflater.inflate(LayoutIds.share_row_member_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRowMemberViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.share_member_avatar;
      AvatarView shareMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareMemberAvatar == null) {
        break missingId;
      }

      id = ViewIds.share_member_name;
      TextView shareMemberName = ViewBindings.findChildViewById(rootView, id);
      if (shareMemberName == null) {
        break missingId;
      }

      id = ViewIds.shared_item_count;
      TextView sharedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (sharedItemCount == null) {
        break missingId;
      }

      id = ViewIds.view_shares_with_member;
      ImageView viewSharesWithMember = ViewBindings.findChildViewById(rootView, id);
      if (viewSharesWithMember == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast after all four
      // lookups succeed.
      return new ShareRowMemberViewBinding((LinearLayout) rootView, shareMemberAvatar,
          shareMemberName, sharedItemCount, viewSharesWithMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
