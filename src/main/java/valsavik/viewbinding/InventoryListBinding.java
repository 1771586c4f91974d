/*
 * Connects the inventory list layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_inventory_list and passes its root to bind. bind looks up each required child
 * by ID and hands all of them to the constructor. The object keeps only final references, so each
 * view stays fixed for the binding's life, and getRoot always returns the same CoordinatorLayout.
 * If any child is absent, bind stops with a NullPointerException that names the first ID it could
 * not find.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.R;

import io.valt.valtandroid.shared.ui.StandardToolbar;

public final class InventoryListBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the inflated root to CoordinatorLayout, so the
   * layout's root element has to be one.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * This field and the four after it are filled from the IDs autofillDisabledCancelButton,
   * autofillDisabledDescription, autofillDisabledHeader, autofillDisabledTitle and
   * autofillDisabledView. The field names drop the Disabled part, so search by ID when tracing
   * them in the layout. Despite its name, this one is declared as a TextView.
   */
  @NonNull
  public final TextView autofillCancelButton;

  @NonNull
  public final TextView autofillDescription;

  @NonNull
  public final LinearLayout autofillHeader;

  @NonNull
  public final TextView autofillTitle;

  @NonNull
  public final ConstraintLayout autofillView;

  @NonNull
  public final Button bannerContinueButton;

  @NonNull
  public final TextView bannerDescriptionText;

  @NonNull
  public final Button bannerDismissButton;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final TextView bannerTitleText;

  /**
   * Bound from R.id.chooseAccountToAutofillText.
   */
  @NonNull
  public final TextView chooseAccountText;

  /**
   * This field and the two after it come from snake_case IDs: client_deprecation_banner,
   * client_deprecation_description and client_deprecation_update.
   */
  @NonNull
  public final LinearLayout clientDeprecationBanner;

  @NonNull
  public final TextView clientDeprecationDescription;

  @NonNull
  public final Button clientDeprecationUpdateButton;

  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.screenTitleText.
   */
  @NonNull
  public final TextView screenTitle;

  /**
   * This is the AndroidX AppCompat SearchView, not android.widget.SearchView, so listener code
   * must use the androidx type.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Declared as a TextView, so only TextView and View methods are available without a cast.
   */
  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final StandardToolbar toolbar;

  public InventoryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView autofillCancelButton, @NonNull TextView autofillDescription,
      @NonNull LinearLayout autofillHeader, @NonNull TextView autofillTitle,
      @NonNull ConstraintLayout autofillView, @NonNull Button bannerContinueButton,
      @NonNull TextView bannerDescriptionText, @NonNull Button bannerDismissButton,
      @NonNull ConstraintLayout bannerLayout, @NonNull TextView bannerTitleText,
      @NonNull TextView chooseAccountText, @NonNull LinearLayout clientDeprecationBanner,
      @NonNull TextView clientDeprecationDescription, @NonNull Button clientDeprecationUpdateButton,
      @NonNull FloatingActionButton floatingAddButton, @NonNull LinearLayout header,
      @NonNull RecyclerView list, @NonNull ProgressBar progressBar, @NonNull TextView screenTitle,
      @NonNull SearchView searchView, @NonNull TextView settingsButton,
      @NonNull StandardToolbar toolbar) {
    this.root = rootView;
    this.autofillCancelButton = autofillCancelButton;
    this.autofillDescription = autofillDescription;
    this.autofillHeader = autofillHeader;
    this.autofillTitle = autofillTitle;
    this.autofillView = autofillView;
    this.bannerContinueButton = bannerContinueButton;
    this.bannerDescriptionText = bannerDescriptionText;
    this.bannerDismissButton = bannerDismissButton;
    this.bannerLayout = bannerLayout;
    this.bannerTitleText = bannerTitleText;
    this.chooseAccountText = chooseAccountText;
    this.clientDeprecationBanner = clientDeprecationBanner;
    this.clientDeprecationDescription = clientDeprecationDescription;
    this.clientDeprecationUpdateButton = clientDeprecationUpdateButton;
    this.floatingAddButton = floatingAddButton;
    this.header = header;
    this.list = list;
    this.progressBar = progressBar;
    this.screenTitle = screenTitle;
    this.searchView = searchView;
    this.settingsButton = settingsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed from ViewBinding's View to CoordinatorLayout, so callers get the
    // concrete type without a cast.
    return root;
  }

  @NonNull
  public static InventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters suited to
    // parent without adding the view yet. With a null parent, no such parameters are generated.
    View root = inflater.inflate(R.layout.fragment_inventory_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryListBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return below and leaves
    // id holding the ID that was being sought.
    missingId: {
      id = R.id.autofillDisabledCancelButton;
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A view of another class under this ID throws ClassCastException here instead
      // of producing null.
      TextView autofillCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (autofillCancelButton == null) {
        break missingId;
      }

      id = R.id.autofillDisabledDescription;
      TextView autofillDescription = ViewBindings.findChildViewById(rootView, id);
      if (autofillDescription == null) {
        break missingId;
      }

      id = R.id.autofillDisabledHeader;
      LinearLayout autofillHeader = ViewBindings.findChildViewById(rootView, id);
      if (autofillHeader == null) {
        break missingId;
      }

      id = R.id.autofillDisabledTitle;
      TextView autofillTitle = ViewBindings.findChildViewById(rootView, id);
      if (autofillTitle == null) {
        break missingId;
      }

      id = R.id.autofillDisabledView;
      ConstraintLayout autofillView = ViewBindings.findChildViewById(rootView, id);
      if (autofillView == null) {
        break missingId;
      }

      id = R.id.bannerContinueButton;
      Button bannerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerContinueButton == null) {
        break missingId;
      }

      id = R.id.bannerDescriptionText;
      TextView bannerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescriptionText == null) {
        break missingId;
      }

      id = R.id.bannerDismissButton;
      Button bannerDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerDismissButton == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerTitleText;
      TextView bannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleText == null) {
        break missingId;
      }

      id = R.id.chooseAccountToAutofillText;
      TextView chooseAccountText = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccountText == null) {
        break missingId;
      }

      id = R.id.client_deprecation_banner;
      LinearLayout clientDeprecationBanner = ViewBindings.findChildViewById(rootView, id);
      if (clientDeprecationBanner == null) {
        break missingId;
      }

      id = R.id.client_deprecation_description;
      TextView clientDeprecationDescription = ViewBindings.findChildViewById(rootView, id);
      if (clientDeprecationDescription == null) {
        break missingId;
      }

      id = R.id.client_deprecation_update;
      Button clientDeprecationUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (clientDeprecationUpdateButton == null) {
        break missingId;
      }

      id = R.id.floatingAddButton;
      FloatingActionButton floatingAddButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingAddButton == null) {
        break missingId;
      }

      // For example, if the layout has no view with R.id.header, the break here leaves id equal to
      // R.id.header, and the exception message ends with that ID's resource name.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenTitleText;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      StandardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The arguments follow the constructor's parameter
      // order, and the cast requires the root to be a CoordinatorLayout.
      return new InventoryListBinding((CoordinatorLayout) rootView, autofillCancelButton,
          autofillDescription, autofillHeader, autofillTitle, autofillView, bannerContinueButton,
          bannerDescriptionText, bannerDismissButton, bannerLayout, bannerTitleText, chooseAccountText,
          clientDeprecationBanner, clientDeprecationDescription, clientDeprecationUpdateButton,
          floatingAddButton, header, list, progressBar, screenTitle, searchView, settingsButton, toolbar);
    }
    // Runs only after a break. getResourceName turns the integer ID into its package:type/entry
    // name, so the message identifies the view without a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never hand back a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
