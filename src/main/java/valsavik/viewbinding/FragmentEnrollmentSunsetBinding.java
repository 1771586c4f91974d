/*
 * Holds direct references to the views of the enrollment sunset layout, which has a
 * ConstraintLayout root and seven required children. inflate builds the tree from
 * LayoutIds.fragment_enrollment_sunset and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks each child id up in a fixed order and throws on the first
 * one that is absent, so every instance it returns has all eight fields set.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dropbox.common.android.ui.widgets.LottieIllustration;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class FragmentEnrollmentSunsetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final LottieIllustration illustration;

  /**
   * Looked up by its own id, separately from illustration, so the layout must provide both this
   * container and the LottieIllustration.
   */
  @NonNull
  public final FrameLayout illustrationContainer;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView title;

  public FragmentEnrollmentSunsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView content,
      @NonNull LottieIllustration illustration, @NonNull FrameLayout illustrationContainer,
      @NonNull Button learnMoreButton, @NonNull Button logoutButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.illustration = illustration;
    this.illustrationContainer = illustrationContainer;
    this.learnMoreButton = learnMoreButton;
    this.logoutButton = logoutButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollmentSunsetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path below, and id still holds the id that
    // failed. The message therefore names the first missing view in lookup order: if content and
    // title are both absent, it names content.
    missingId: {
      id = ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.illustration;
      LottieIllustration illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = ViewIds.illustrationContainer;
      FrameLayout illustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContainer == null) {
        break missingId;
      }

      id = ViewIds.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = ViewIds.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout fails with ClassCastException.
      return new FragmentEnrollmentSunsetBinding((ConstraintLayout) rootView, buttonContainer,
          content, illustration, illustrationContainer, learnMoreButton, logoutButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEnrollmentSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the inflater can build layout params for
    // the root from parent while attaching is left to the step below.
    View root = inflater.inflate(LayoutIds.fragment_enrollment_sunset, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added before bind runs, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
