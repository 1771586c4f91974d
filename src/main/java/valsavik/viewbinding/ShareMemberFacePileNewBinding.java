/*
 * View binding for a layout made of a single ImageView. inflate always inflates detached, adds the
 * root to the parent itself when asked, and then hands the root to bind. bind casts the root and
 * builds the binding with that one view in both fields. getRoot meets the ViewBinding contract by
 * returning it.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import valsavik.resources.LayoutIds;

/**
 * Binding for a layout whose root is itself the face image, so both fields refer to the same
 * ImageView.
 */
public final class ShareMemberFacePileNewBinding implements ViewBinding {
  /**
   * When the binding is built by bind, this is the very object held in rootView.
   */
  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView rootView;

  /**
   * The constructor does no checks. Only bind ensures that both fields are the same non-null view.
   */
  public ShareMemberFacePileNewBinding(@NonNull ImageView rootView, @NonNull ImageView faceImage) {
    this.rootView = rootView;
    this.faceImage = faceImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMemberFacePileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout root; a null parent with attachToParent
    // true fails on addView.
    View root = inflater.inflate(LayoutIds.share_member_face_pile_new, parent, false);
    if (attachToParent) {
      // Because parent was passed to inflate, the root already carries layout params made by
      // parent, and addView keeps them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMemberFacePileNewBinding bind(@NonNull View rootView) {
    // The parameter is marked NonNull, but this check still rejects a null view directly, naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root view is the image, and a non-ImageView root throws
    // ClassCastException.
    ImageView faceImage = (ImageView) rootView;
    return new ShareMemberFacePileNewBinding((ImageView) rootView, faceImage);
  }
}
