/*
 * Gives typed access to the send-computer-email screen, a CoordinatorLayout root with five
 * required children: a FrameLayout container, description and title TextViews, a next button and a
 * ProgressBar. inflate builds LayoutIds.fragment_send_computer_email and delegates to bind. bind
 * resolves the children in a fixed order and throws NullPointerException naming the first missing
 * id.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class SendComputerEmailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Holds the FrameLayout found by ViewIds.constraintLayout2, not ViewIds.constraintLayout as in
   * IneligibleScreenBinding.
   */
  public final FrameLayout constraintLayout;

  public final TextView description;

  public final Button nextButton;

  public final ProgressBar progressBar;

  public final TextView title;

  public SendComputerEmailBinding(CoordinatorLayout rootView,
      FrameLayout constraintLayout, TextView description,
      Button nextButton, ProgressBar progressBar, TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SendComputerEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; root joins parent through addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_send_computer_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SendComputerEmailBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      FrameLayout constraintLayout =
          (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.constraintLayout2);
      if (constraintLayout == null) {
        id = ViewIds.constraintLayout2;
        break missingId;
      }

      TextView description =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds.description);
      if (description == null) {
        id = ViewIds.description;
        break missingId;
      }

      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, ViewIds.next_button);
      if (nextButton == null) {
        id = ViewIds.next_button;
        break missingId;
      }

      // The ProgressBar cast throws ClassCastException, not the missing-view error, when a view
      // with this id exists but has another type.
      ProgressBar progressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, ViewIds.progressBar);
      if (progressBar == null) {
        id = ViewIds.progressBar;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        id = ViewIds.title;
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a CoordinatorLayout for this
      // cast.
      return new SendComputerEmailBinding((CoordinatorLayout) rootView, constraintLayout,
          description, nextButton, progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
