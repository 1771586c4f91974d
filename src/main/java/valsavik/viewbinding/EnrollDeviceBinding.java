/*
 * Binds the enroll-device layout, a ConstraintLayout root with a title, body text, connect and
 * don't-connect Buttons and a FrameLayout container, to final fields. A one-argument inflate
 * builds a detached root with no parent, while the three-argument form can attach it, and both end
 * in bind. bind looks up the five children in order and throws on the first missing id, so a
 * returned binding is complete.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class EnrollDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView connectBody;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final TextView connectTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button dontConnectButton;

  public EnrollDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView connectBody,
      @NonNull Button connectButton, @NonNull TextView connectTitle,
      @NonNull FrameLayout container, @NonNull Button dontConnectButton) {
    this.rootView = rootView;
    this.connectBody = connectBody;
    this.connectButton = connectButton;
    this.connectTitle = connectTitle;
    this.container = container;
    this.dontConnectButton = dontConnectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent to derive layout params
    // from, so those are left to whoever adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_enroll_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.connect_body;
      TextView connectBody = ViewBindings.findChildViewById(rootView, id);
      if (connectBody == null) {
        break missingId;
      }

      id = ViewIds.connect_button;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = ViewIds.connect_title;
      TextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      // The container field is looked up under constraintLayout2, not under an id named container,
      // so the view with that id must be a FrameLayout.
      id = ViewIds.constraintLayout2;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.dontConnectButton;
      Button dontConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (dontConnectButton == null) {
        break missingId;
      }

      return new EnrollDeviceBinding((ConstraintLayout) rootView, connectBody, connectButton,
          connectTitle, container, dontConnectButton);
    }
    // This line is reached only through a break, so id names the first missing view. For example,
    // a layout that has connect_body and connect_button but lacks connect_title reports
    // connect_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
