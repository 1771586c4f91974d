/*
 * Binds the onboarding entry screen, a CoordinatorLayout root with a sign-in Button, a TabLayout,
 * a ViewPager and a warning TextView, to final fields. inflate produces the root detached, adds it
 * to parent only when attachToParent is true, and then calls bind. bind resolves the four children
 * by id in order and throws on the first one missing, naming it.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class OnboardingEntryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button signInButton;

  /**
   * tabLayout and viewPager are bound separately, and nothing here links the tabs to the pager, so
   * that pairing is left to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView warningText;

  public OnboardingEntryBinding(@NonNull CoordinatorLayout rootView, @NonNull Button signInButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. With attach
    // false the root is not added, and the addView below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_onboarding_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEntryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // warningText is checked last, so it is reported missing only if the other three views
      // exist.
      id = ViewIds.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new OnboardingEntryBinding((CoordinatorLayout) rootView, signInButton, tabLayout,
          viewPager, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
