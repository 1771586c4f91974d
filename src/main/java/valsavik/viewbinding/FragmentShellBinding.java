/*
 * Binds the fragment-shell layout, a FrameLayout root holding three FrameLayouts: a protector, the
 * shell and an overlay. inflate creates the root and attaches it to parent only when asked. bind
 * resolves fragment_protector, fragment_shell and overlay_view in that order. The first id that
 * findChildViewById cannot resolve aborts bind with a NullPointerException naming it, so callers
 * never receive a partly filled binding.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class FragmentShellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentProtector;

  @NonNull
  public final FrameLayout fragmentShell;

  @NonNull
  public final FrameLayout overlayView;

  public FragmentShellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentProtector, @NonNull FrameLayout fragmentShell,
      @NonNull FrameLayout overlayView) {
    this.rootView = rootView;
    this.fragmentProtector = fragmentProtector;
    this.fragmentShell = fragmentShell;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShellBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment, leaving the returned root for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_fragment_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShellBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.fragment_protector;
      FrameLayout fragmentProtector = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProtector == null) {
        break missingId;
      }

      id = ViewIds.fragment_shell;
      FrameLayout fragmentShell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShell == null) {
        break missingId;
      }

      id = ViewIds.overlay_view;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // All three children were found, and the root itself must also be a FrameLayout or the cast
      // throws.
      return new FragmentShellBinding((FrameLayout) rootView, fragmentProtector, fragmentShell,
          overlayView);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
