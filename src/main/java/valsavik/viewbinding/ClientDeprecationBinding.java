/*
 * Binds the client-deprecation screen, a CoordinatorLayout root with a title TextView, a
 * description TextView, an ImageView, a FrameLayout and an update Button, to final fields. inflate
 * builds the layout without attaching it, optionally adds it to parent, and delegates to bind.
 * bind resolves the five children in declaration order and stops at the first missing one, so a
 * returned binding never holds a null field. The same bind path serves layouts inflated elsewhere,
 * as long as their root is a CoordinatorLayout.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ClientDeprecationBinding implements ViewBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView image;

  /**
   * primaryImage is a FrameLayout separate from the image ImageView, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout primaryImage;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final CoordinatorLayout rootView;

  public ClientDeprecationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView image,
      @NonNull FrameLayout primaryImage, @NonNull TextView titleTextView,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.image = image;
    this.primaryImage = primaryImage;
    this.titleTextView = titleTextView;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDeprecationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attach is false lets the parent supply layout params. The manual addView
    // below then attaches the root only when asked, and it requires a non-null parent.
    View root = inflater.inflate(LayoutIds.client_deprecation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDeprecationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing view. For
    // example, if updateButton is absent after the other four are found, the error names
    // updateButton.
    missingId: {
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.primaryImage;
      FrameLayout primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ClientDeprecationBinding((CoordinatorLayout) rootView, descriptionTextView, image,
          primaryImage, titleTextView, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
