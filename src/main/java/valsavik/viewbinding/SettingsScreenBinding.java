/*
 * Binds the settings screen, a CoordinatorLayout root with a scroll view, a profile header, limit
 * rows, action and preference rows, a sharing header, a disclaimer and a version line. inflate
 * builds the tree from the settings layout and calls bind. bind resolves the children in a fixed
 * order. The header child is wrapped in a nested ProfileHeaderBinding before any later lookup, so
 * its own required views are checked as part of this bind. The first missing id at either level
 * ends the process with a NullPointerException naming that id.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

import io.valt.valtandroid.settings.SettingsAction;
import io.valt.valtandroid.settings.SettingsHeader;
import io.valt.valtandroid.settings.SettingsLimit;
import io.valt.valtandroid.settings.SettingsPreference;

/**
 * Fields are final and set once by the constructor, so one instance stays tied to the view tree it
 * was bound from.
 */
public final class SettingsScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view. Its own getRoot gives the header view, and its fields give the
   * header's children.
   */
  @NonNull
  public final ProfileHeaderBinding accountDetails;

  @NonNull
  public final SettingsLimit accountLimit;

  @NonNull
  public final SettingsAction callToReviewRow;

  @NonNull
  public final SettingsPreference ccpaPreferenceRow;

  @NonNull
  public final SettingsPreference connectAComputerRow;

  @NonNull
  public final SettingsAction debugRow;

  @NonNull
  public final SettingsLimit deviceLimit;

  @NonNull
  public final SettingsPreference enableAutofillRow;

  @NonNull
  public final SettingsPreference enableAutolockRow;

  @NonNull
  public final SettingsPreference exportRow;

  @NonNull
  public final SettingsAction manageAccountRow;

  @NonNull
  public final SettingsPreference openSourceRow;

  @NonNull
  public final TextView pairedAccountDisclaimer;

  @NonNull
  public final SettingsPreference privacyPolicyRow;

  @NonNull
  public final SettingsPreference recoveryWordsRow;

  @NonNull
  public final SettingsAction resetAccountRow;

  @NonNull
  public final SettingsAction sendFeedbackRow;

  /**
   * Resolved from ViewIds.settingsScrollLayoutView, so the field and id names differ.
   */
  @NonNull
  public final LinearLayout settingsScrollLayout;

  /**
   * The scroll container; settingsScrollLayout is looked up separately by its own id, not read
   * from this view.
   */
  @NonNull
  public final NestedScrollView settingsScrollView;

  @NonNull
  public final SettingsHeader sharingHeader;

  @NonNull
  public final SettingsPreference sharingRow;

  @NonNull
  public final SettingsAction signOutRow;

  @NonNull
  public final SettingsPreference termsOfServiceRow;

  /**
   * A plain TextView, unlike the custom row types used for most other rows.
   */
  @NonNull
  public final TextView versionInfoRow;

  /**
   * Arguments are positional and many share a type (SettingsPreference, SettingsAction). A swapped
   * pair of the same type compiles without error, so the order here and in bind must stay aligned.
   */
  public SettingsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProfileHeaderBinding accountDetails, @NonNull SettingsLimit accountLimit,
      @NonNull SettingsAction callToReviewRow, @NonNull SettingsPreference ccpaPreferenceRow,
      @NonNull SettingsPreference connectAComputerRow, @NonNull SettingsAction debugRow,
      @NonNull SettingsLimit deviceLimit, @NonNull SettingsPreference enableAutofillRow,
      @NonNull SettingsPreference enableAutolockRow, @NonNull SettingsPreference exportRow,
      @NonNull SettingsAction manageAccountRow, @NonNull SettingsPreference openSourceRow,
      @NonNull TextView pairedAccountDisclaimer, @NonNull SettingsPreference privacyPolicyRow,
      @NonNull SettingsPreference recoveryWordsRow, @NonNull SettingsAction resetAccountRow,
      @NonNull SettingsAction sendFeedbackRow, @NonNull LinearLayout settingsScrollLayout,
      @NonNull NestedScrollView settingsScrollView, @NonNull SettingsHeader sharingHeader,
      @NonNull SettingsPreference sharingRow, @NonNull SettingsAction signOutRow,
      @NonNull SettingsPreference termsOfServiceRow, @NonNull TextView versionInfoRow) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountLimit = accountLimit;
    this.callToReviewRow = callToReviewRow;
    this.ccpaPreferenceRow = ccpaPreferenceRow;
    this.connectAComputerRow = connectAComputerRow;
    this.debugRow = debugRow;
    this.deviceLimit = deviceLimit;
    this.enableAutofillRow = enableAutofillRow;
    this.enableAutolockRow = enableAutolockRow;
    this.exportRow = exportRow;
    this.manageAccountRow = manageAccountRow;
    this.openSourceRow = openSourceRow;
    this.pairedAccountDisclaimer = pairedAccountDisclaimer;
    this.privacyPolicyRow = privacyPolicyRow;
    this.recoveryWordsRow = recoveryWordsRow;
    this.resetAccountRow = resetAccountRow;
    this.sendFeedbackRow = sendFeedbackRow;
    this.settingsScrollLayout = settingsScrollLayout;
    this.settingsScrollView = settingsScrollView;
    this.sharingHeader = sharingHeader;
    this.sharingRow = sharingRow;
    this.signOutRow = signOutRow;
    this.termsOfServiceRow = termsOfServiceRow;
    this.versionInfoRow = versionInfoRow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent supplying layout params but attachToParent false. It is
    // then attached manually only when requested.
    View root = inflater.inflate(LayoutIds.settings_screen, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws even though the root may already be attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by its resource name.
    int id;
    // Every failed lookup breaks out here with id still set to the failing id. A successful pass
    // returns from inside, so the code after this block is only the failure path.
    missingId: {
      id = ViewIds.account_details;
      // Typed as View because it is only used as the root for the nested bind below.
      View accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }
      // The nested bind runs before any remaining row is checked. If the header lacks one of its
      // own children, that inner bind throws with the inner id. The message then names a view
      // inside the header, not account_details, and rows further down are never looked up.
      ProfileHeaderBinding binding_accountDetails = ProfileHeaderBinding.bind(accountDetails);

      // The custom row types are assigned directly from the generic lookup. A view of another
      // class under one of these ids causes a ClassCastException, not the missing-view message.
      id = ViewIds.account_limit;
      SettingsLimit accountLimit = ViewBindings.findChildViewById(rootView, id);
      if (accountLimit == null) {
        break missingId;
      }

      id = ViewIds.call_to_review_row;
      SettingsAction callToReviewRow = ViewBindings.findChildViewById(rootView, id);
      if (callToReviewRow == null) {
        break missingId;
      }

      id = ViewIds.ccpaPreferenceRow;
      SettingsPreference ccpaPreferenceRow = ViewBindings.findChildViewById(rootView, id);
      if (ccpaPreferenceRow == null) {
        break missingId;
      }

      id = ViewIds.connectAComputerRow;
      SettingsPreference connectAComputerRow = ViewBindings.findChildViewById(rootView, id);
      if (connectAComputerRow == null) {
        break missingId;
      }

      // The debug row is required like every other row, so the layout must contain it even if the
      // screen later hides it.
      id = ViewIds.debugRow;
      SettingsAction debugRow = ViewBindings.findChildViewById(rootView, id);
      if (debugRow == null) {
        break missingId;
      }

      id = ViewIds.device_limit;
      SettingsLimit deviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (deviceLimit == null) {
        break missingId;
      }

      id = ViewIds.enableAutofillRow;
      SettingsPreference enableAutofillRow = ViewBindings.findChildViewById(rootView, id);
      if (enableAutofillRow == null) {
        break missingId;
      }

      id = ViewIds.enableAutolockRow;
      SettingsPreference enableAutolockRow = ViewBindings.findChildViewById(rootView, id);
      if (enableAutolockRow == null) {
        break missingId;
      }

      id = ViewIds.exportRow;
      SettingsPreference exportRow = ViewBindings.findChildViewById(rootView, id);
      if (exportRow == null) {
        break missingId;
      }

      id = ViewIds.manageAccountRow;
      SettingsAction manageAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountRow == null) {
        break missingId;
      }

      id = ViewIds.openSourceRow;
      SettingsPreference openSourceRow = ViewBindings.findChildViewById(rootView, id);
      if (openSourceRow == null) {
        break missingId;
      }

      // Example of the ordering rule: if both paired_account_disclaimer and signOutRow were
      // absent, the message would name paired_account_disclaimer, which is checked first.
      id = ViewIds.paired_account_disclaimer;
      TextView pairedAccountDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (pairedAccountDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.privacyPolicyRow;
      SettingsPreference privacyPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRow == null) {
        break missingId;
      }

      id = ViewIds.recoveryWordsRow;
      SettingsPreference recoveryWordsRow = ViewBindings.findChildViewById(rootView, id);
      if (recoveryWordsRow == null) {
        break missingId;
      }

      id = ViewIds.resetAccountRow;
      SettingsAction resetAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (resetAccountRow == null) {
        break missingId;
      }

      id = ViewIds.sendFeedbackRow;
      SettingsAction sendFeedbackRow = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackRow == null) {
        break missingId;
      }

      id = ViewIds.settingsScrollLayoutView;
      LinearLayout settingsScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollLayout == null) {
        break missingId;
      }

      // The scroll view is resolved after its inner layout. The lookup searches the whole tree
      // under rootView, so nesting does not change the order.
      id = ViewIds.settingsScrollView;
      NestedScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = ViewIds.sharing_header;
      SettingsHeader sharingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sharingHeader == null) {
        break missingId;
      }

      id = ViewIds.sharing_row;
      SettingsPreference sharingRow = ViewBindings.findChildViewById(rootView, id);
      if (sharingRow == null) {
        break missingId;
      }

      id = ViewIds.signOutRow;
      SettingsAction signOutRow = ViewBindings.findChildViewById(rootView, id);
      if (signOutRow == null) {
        break missingId;
      }

      id = ViewIds.termsOfServiceRow;
      SettingsPreference termsOfServiceRow = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceRow == null) {
        break missingId;
      }

      // The layout id is versionInfoRow while the field is a TextView named versionInfoRow.
      id = ViewIds.versionInfoRow;
      TextView versionInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoRow == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only here, after all lookups succeed. A wrong root type
      // is therefore reported only once every child is present.
      return new SettingsScreenBinding((CoordinatorLayout) rootView, binding_accountDetails,
          accountLimit, callToReviewRow, ccpaPreferenceRow, connectAComputerRow, debugRow,
          deviceLimit, enableAutofillRow, enableAutolockRow, exportRow, manageAccountRow,
          openSourceRow, pairedAccountDisclaimer, privacyPolicyRow, recoveryWordsRow, resetAccountRow,
          sendFeedbackRow, settingsScrollLayout, settingsScrollView, sharingHeader, sharingRow,
          signOutRow, termsOfServiceRow, versionInfoRow);
    }
    // getResourceName turns the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
