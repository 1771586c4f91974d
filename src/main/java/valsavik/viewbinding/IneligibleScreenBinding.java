/*
 * Gives typed access to the views of the ineligible_screen layout, rooted in a CoordinatorLayout.
 * inflate builds the layout from LayoutIds.ineligible_screen and delegates to bind, which resolves
 * seven required children by id in a fixed order and stops at the first one that is missing. The
 * resulting object only holds final references, so it reflects the tree as it was when bind ran.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class IneligibleScreenBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Found by ViewIds.constraintLayout and cast to FrameLayout, so the view with that id must be a
   * FrameLayout or a subclass of it.
   */
  public final FrameLayout constraintLayout;

  public final TextView description;

  public final TextView exportText;

  public final ImageView heroImage;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView title;

  public IneligibleScreenBinding(CoordinatorLayout rootView,
      FrameLayout constraintLayout, TextView description,
      TextView exportText, ImageView heroImage, Button primaryButton,
      Button secondaryButton, TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.exportText = exportText;
    this.heroImage = heroImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static IneligibleScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.ineligible_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IneligibleScreenBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      FrameLayout constraintLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.constraintLayout);
      if (constraintLayout == null) {
        id = ViewIds.constraintLayout;
        break missingId;
      }

      TextView description =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds.description);
      if (description == null) {
        id = ViewIds.description;
        break missingId;
      }

      TextView exportText =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds.exportText);
      if (exportText == null) {
        id = ViewIds.exportText;
        break missingId;
      }

      ImageView heroImage =
          (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.heroImage);
      if (heroImage == null) {
        id = ViewIds.heroImage;
        break missingId;
      }

      // The two buttons are found by ViewIds.primary_button and ViewIds.secondary_button, ids
      // spelled differently from the field names, so renaming a field does not change which view
      // is bound.
      Button primaryButton =
          (Button) ViewBindings.findChildViewById(rootView, ViewIds.primary_button);
      if (primaryButton == null) {
        id = ViewIds.primary_button;
        break missingId;
      }

      Button secondaryButton =
          (Button) ViewBindings.findChildViewById(rootView, ViewIds.secondary_button);
      if (secondaryButton == null) {
        id = ViewIds.secondary_button;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        id = ViewIds.title;
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a CoordinatorLayout.
      return new IneligibleScreenBinding((CoordinatorLayout) rootView, constraintLayout,
          description, exportText, heroImage, primaryButton, secondaryButton, title);
    }
    // For a missing title, for instance, the message ends with the full resource name for
    // ViewIds.title, as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
