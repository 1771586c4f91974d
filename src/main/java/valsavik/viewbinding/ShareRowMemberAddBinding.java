/*
 * Binds one row of the member-add share list: a LinearLayout root with an AvatarView, a name
 * TextView and a selection CheckBox. inflate builds the row detached, optionally adds it to
 * parent, and calls bind. bind looks up share_member_avatar, share_member_name and
 * share_member_selection in that order. A missing child stops bind with a NullPointerException
 * naming its id, so a returned binding has all three views.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareRowMemberAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView shareMemberAvatar;

  @NonNull
  public final TextView shareMemberName;

  /**
   * The CheckBox's checked state is neither read nor set here, and the binding only exposes the
   * view.
   */
  @NonNull
  public final CheckBox shareMemberSelection;

  public ShareRowMemberAddBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView shareMemberAvatar, @NonNull TextView shareMemberName,
      @NonNull CheckBox shareMemberSelection) {
    this.rootView = rootView;
    this.shareMemberAvatar = shareMemberAvatar;
    this.shareMemberName = shareMemberName;
    this.shareMemberSelection = shareMemberSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRowMemberAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. A caller that leaves adding the
    // row to its container passes attachToParent false, and one that passes true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.share_row_member_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRowMemberAddBinding bind(@NonNull View rootView) {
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

      id = ViewIds.share_member_selection;
      CheckBox shareMemberSelection = ViewBindings.findChildViewById(rootView, id);
      if (shareMemberSelection == null) {
        break missingId;
      }

      return new ShareRowMemberAddBinding((LinearLayout) rootView, shareMemberAvatar,
          shareMemberName, shareMemberSelection);
    }
    // id comes from the failed lookup, so the message names the first missing child in the order
    // avatar, name, selection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
