/*
 * Binds the inventory add/edit layout, whose CoordinatorLayout root holds 27 required child views:
 * the toolbar, a scroll view, six EditText inputs each paired with a TextView label, password
 * controls, two progress views and a sharing section. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then calls bind. bind resolves the 27 ids one
 * by one in field order and throws at the first id with no matching child, naming that id's
 * resource. As a result, a binding it returns never has a null field.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;
import io.valt.valtandroid.shared.ui.StandardToolbar;

public final class FragmentInventoryAddEditBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Looked up from ViewIds.delete_button, the first id bind checks, so when this view is missing
   * the error names delete_button whatever else is absent.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button itemCreatePasswordText;

  /**
   * One of six EditText fields, each with a matching label field looked up from a separate id; the
   * layout must contain both or bind throws.
   */
  @NonNull
  public final EditText itemNotes;

  @NonNull
  public final TextView itemNotesLabel;

  @NonNull
  public final EditText itemOtpCode;

  @NonNull
  public final TextView itemOtpCodeLabel;

  @NonNull
  public final EditText itemPassword;

  @NonNull
  public final TextView itemPasswordLabel;

  /**
   * A ContentLoadingProgressBar, distinct from the plain ProgressBar in progressBar; the two are
   * resolved from different ids and are not interchangeable.
   */
  @NonNull
  public final ContentLoadingProgressBar itemPasswordStrengthProgressBar;

  @NonNull
  public final EditText itemTitle;

  @NonNull
  public final TextView itemTitleLabel;

  @NonNull
  public final EditText itemUsername;

  @NonNull
  public final TextView itemUsernameLabel;

  @NonNull
  public final EditText itemWebsite;

  @NonNull
  public final TextView itemWebsiteLabel;

  @NonNull
  public final ConstraintLayout oneTimePasswordEditTextLayout;

  @NonNull
  public final ConstraintLayout passwordEditTextLayout;

  /**
   * One of three ImageButton fields, together with qrScanButton and showPasswordButton; their
   * shared type means a mixed-up id or argument still compiles.
   */
  @NonNull
  public final ImageButton passwordSettingsButton;

  @NonNull
  public final TextView passwordStrength;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton qrScanButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A RecyclerView looked up by id only; the binding sets no adapter or layout manager on it, so
   * the caller must do so before it can show items.
   */
  @NonNull
  public final RecyclerView shareMembers;

  @NonNull
  public final LinearLayout sharingBanner;

  @NonNull
  public final TextView sharingLabel;

  @NonNull
  public final ImageButton showPasswordButton;

  @NonNull
  public final StandardToolbar toolbar;

  /**
   * Arguments are positional and many share a type: eight TextViews, six EditTexts, three
   * ImageButtons, two Buttons and two ConstraintLayouts. Swapping two of the same type, such as
   * itemNotes and itemOtpCode, still compiles but binds each field to the other's view. The call
   * in bind passes them in field order.
   */
  public FragmentInventoryAddEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button deleteButton, @NonNull Button itemCreatePasswordText,
      @NonNull EditText itemNotes, @NonNull TextView itemNotesLabel, @NonNull EditText itemOtpCode,
      @NonNull TextView itemOtpCodeLabel, @NonNull EditText itemPassword,
      @NonNull TextView itemPasswordLabel,
      @NonNull ContentLoadingProgressBar itemPasswordStrengthProgressBar,
      @NonNull EditText itemTitle, @NonNull TextView itemTitleLabel, @NonNull EditText itemUsername,
      @NonNull TextView itemUsernameLabel, @NonNull EditText itemWebsite,
      @NonNull TextView itemWebsiteLabel,
      @NonNull ConstraintLayout oneTimePasswordEditTextLayout,
      @NonNull ConstraintLayout passwordEditTextLayout,
      @NonNull ImageButton passwordSettingsButton, @NonNull TextView passwordStrength,
      @NonNull ProgressBar progressBar, @NonNull ImageButton qrScanButton,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView shareMembers,
      @NonNull LinearLayout sharingBanner, @NonNull TextView sharingLabel,
      @NonNull ImageButton showPasswordButton, @NonNull StandardToolbar toolbar) {
    // Plain reference copies with no null checks; @NonNull is only a marker, so non-null fields
    // are guaranteed only when the instance comes from bind.
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.itemCreatePasswordText = itemCreatePasswordText;
    this.itemNotes = itemNotes;
    this.itemNotesLabel = itemNotesLabel;
    this.itemOtpCode = itemOtpCode;
    this.itemOtpCodeLabel = itemOtpCodeLabel;
    this.itemPassword = itemPassword;
    this.itemPasswordLabel = itemPasswordLabel;
    this.itemPasswordStrengthProgressBar = itemPasswordStrengthProgressBar;
    this.itemTitle = itemTitle;
    this.itemTitleLabel = itemTitleLabel;
    this.itemUsername = itemUsername;
    this.itemUsernameLabel = itemUsernameLabel;
    this.itemWebsite = itemWebsite;
    this.itemWebsiteLabel = itemWebsiteLabel;
    this.oneTimePasswordEditTextLayout = oneTimePasswordEditTextLayout;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.passwordSettingsButton = passwordSettingsButton;
    this.passwordStrength = passwordStrength;
    this.progressBar = progressBar;
    this.qrScanButton = qrScanButton;
    this.scrollView = scrollView;
    this.shareMembers = shareMembers;
    this.sharingBanner = sharingBanner;
    this.sharingLabel = sharingLabel;
    this.showPasswordButton = showPasswordButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received as the root of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentInventoryAddEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break; at the error path it holds the
    // id of the lookup that just returned null.
    int id;
    // Lookups stop at the first absent id. If item_password and toolbar are both missing, bind
    // stops at item_password, the seventh lookup, and only that name is reported, so fixing it can
    // reveal the next missing one.
    missingId: {
      // The found view is cast to the local variable's type, so a view of a different class under
      // this id fails with ClassCastException here instead of reaching the missing-view path.
      id = ViewIds.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.item_create_password_text;
      Button itemCreatePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (itemCreatePasswordText == null) {
        break missingId;
      }

      id = ViewIds.item_notes;
      EditText itemNotes = ViewBindings.findChildViewById(rootView, id);
      if (itemNotes == null) {
        break missingId;
      }

      id = ViewIds.item_notes_label;
      TextView itemNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemNotesLabel == null) {
        break missingId;
      }

      id = ViewIds.item_otp_code;
      EditText itemOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (itemOtpCode == null) {
        break missingId;
      }

      id = ViewIds.item_otp_code_label;
      TextView itemOtpCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemOtpCodeLabel == null) {
        break missingId;
      }

      id = ViewIds.item_password;
      EditText itemPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemPassword == null) {
        break missingId;
      }

      id = ViewIds.item_password_label;
      TextView itemPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordLabel == null) {
        break missingId;
      }

      id = ViewIds.item_password_strength_progress_bar;
      ContentLoadingProgressBar itemPasswordStrengthProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordStrengthProgressBar == null) {
        break missingId;
      }

      id = ViewIds.item_title;
      EditText itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ViewIds.item_title_label;
      TextView itemTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleLabel == null) {
        break missingId;
      }

      id = ViewIds.item_username;
      EditText itemUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemUsername == null) {
        break missingId;
      }

      id = ViewIds.item_username_label;
      TextView itemUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemUsernameLabel == null) {
        break missingId;
      }

      id = ViewIds.item_website;
      EditText itemWebsite = ViewBindings.findChildViewById(rootView, id);
      if (itemWebsite == null) {
        break missingId;
      }

      id = ViewIds.item_website_label;
      TextView itemWebsiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemWebsiteLabel == null) {
        break missingId;
      }

      id = ViewIds.oneTimePasswordEditTextLayout;
      ConstraintLayout oneTimePasswordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePasswordEditTextLayout == null) {
        break missingId;
      }

      id = ViewIds.passwordEditTextLayout;
      ConstraintLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextLayout == null) {
        break missingId;
      }

      id = ViewIds.password_settings_button;
      ImageButton passwordSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordSettingsButton == null) {
        break missingId;
      }

      id = ViewIds.password_strength;
      TextView passwordStrength = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrength == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.qr_scan_button;
      ImageButton qrScanButton = ViewBindings.findChildViewById(rootView, id);
      if (qrScanButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.share_members;
      RecyclerView shareMembers = ViewBindings.findChildViewById(rootView, id);
      if (shareMembers == null) {
        break missingId;
      }

      id = ViewIds.sharing_banner;
      LinearLayout sharingBanner = ViewBindings.findChildViewById(rootView, id);
      if (sharingBanner == null) {
        break missingId;
      }

      id = ViewIds.sharing_label;
      TextView sharingLabel = ViewBindings.findChildViewById(rootView, id);
      if (sharingLabel == null) {
        break missingId;
      }

      id = ViewIds.show_password_button;
      ImageButton showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      StandardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all 27 lookups succeed, so missing children are reported
      // before a root that is not a CoordinatorLayout causes a ClassCastException.
      return new FragmentInventoryAddEditBinding((CoordinatorLayout) rootView, deleteButton,
          itemCreatePasswordText, itemNotes, itemNotesLabel, itemOtpCode, itemOtpCodeLabel,
          itemPassword, itemPasswordLabel, itemPasswordStrengthProgressBar, itemTitle,
          itemTitleLabel, itemUsername, itemUsernameLabel, itemWebsite, itemWebsiteLabel,
          oneTimePasswordEditTextLayout, passwordEditTextLayout, passwordSettingsButton,
          passwordStrength, progressBar, qrScanButton, scrollView, shareMembers, sharingBanner,
          sharingLabel, showPasswordButton, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // it throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInventoryAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent without attaching it yet.
    View root = inflater.inflate(LayoutIds.fragment_inventory_add_edit, parent, false);
    // A true attachToParent requires a non-null parent; the root is added before bind, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
