/*
 * Binds a layout whose root is itself an AvatarView, with no child lookups. bind checks for null,
 * casts the root and stores it in both fields; inflate builds the view from the layout and then
 * calls bind.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dropbox.common.avatar.view.AvatarView;

import androidx.viewbinding.ViewBinding;
import valsavik.resources.LayoutIds;

public final class ShareMemberFacePileBinding implements ViewBinding {
  @NonNull
  public final AvatarView rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final AvatarView avatarView;

  public ShareMemberFacePileBinding(@NonNull AvatarView rootView, @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public AvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMemberFacePileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.share_member_face_pile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMemberFacePileBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null root fails with the message "rootView"
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AvatarView throws ClassCastException here. No missing-view path exists
    // because nothing else is looked up.
    AvatarView facePileView = (AvatarView) rootView;

    return new ShareMemberFacePileBinding((AvatarView) rootView, facePileView);
  }
}
