/*
 * Binds the password strength settings layout, R.layout.fragment_password_strength_settings, to 17
 * typed child views under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind resolves each snake_case ID in turn into a camelCase field, then calls the
 * constructor with them in parameter order. If any view is absent, bind throws a
 * NullPointerException naming the first ID not found, so a binding from bind or inflate never
 * holds a null view.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.R;

public final class PasswordStrengthSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the inflated root to ConstraintLayout, so the layout's
   * root element has to be one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout cancelLayout;

  @NonNull
  public final TextView draftPasswordText;

  @NonNull
  public final TextView lengthNumberText;

  /**
   * The three SeekBars are bound as plain references; no range, progress value or listener is set
   * here.
   */
  @NonNull
  public final SeekBar lengthSeekBar;

  @NonNull
  public final TextView numberOfNumbersLengthText;

  @NonNull
  public final SeekBar numberOfNumbersSeekBar;

  @NonNull
  public final TextView numberOfSymbolsLengthText;

  @NonNull
  public final SeekBar numberOfSymbolsSeekBar;

  /**
   * Typed as the AndroidX ContentLoadingProgressBar, a ProgressBar subclass whose show and hide
   * calls apply minimum delays. A plain ProgressBar in the layout under this ID fails the
   * assignment in bind.
   */
  @NonNull
  public final ContentLoadingProgressBar passwordStrengthProgressBar;

  @NonNull
  public final TextView passwordStrengthText;

  /**
   * An ImageButton, unlike the two Buttons, so it offers image-related methods rather than button
   * text.
   */
  @NonNull
  public final ImageButton refreshPasswordButton;

  /**
   * The names textView18, textView20 and textView21 match their layout IDs exactly. bind requires
   * them like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final Button usePasswordButton;

  public PasswordStrengthSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull Button cancelButton,
      @NonNull ConstraintLayout cancelLayout, @NonNull TextView draftPasswordText,
      @NonNull TextView lengthNumberText, @NonNull SeekBar lengthSeekBar,
      @NonNull TextView numberOfNumbersLengthText, @NonNull SeekBar numberOfNumbersSeekBar,
      @NonNull TextView numberOfSymbolsLengthText, @NonNull SeekBar numberOfSymbolsSeekBar,
      @NonNull ContentLoadingProgressBar passwordStrengthProgressBar,
      @NonNull TextView passwordStrengthText, @NonNull ImageButton refreshPasswordButton,
      @NonNull TextView textView18, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull Button usePasswordButton) {
    this.root = rootView;
    this.bodyLayout = bodyLayout;
    this.cancelButton = cancelButton;
    this.cancelLayout = cancelLayout;
    this.draftPasswordText = draftPasswordText;
    this.lengthNumberText = lengthNumberText;
    this.lengthSeekBar = lengthSeekBar;
    this.numberOfNumbersLengthText = numberOfNumbersLengthText;
    this.numberOfNumbersSeekBar = numberOfNumbersSeekBar;
    this.numberOfSymbolsLengthText = numberOfSymbolsLengthText;
    this.numberOfSymbolsSeekBar = numberOfSymbolsSeekBar;
    this.passwordStrengthProgressBar = passwordStrengthProgressBar;
    this.passwordStrengthText = passwordStrengthText;
    this.refreshPasswordButton = refreshPasswordButton;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.usePasswordButton = usePasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordStrengthSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater create layout parameters suited
    // to parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_password_strength_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordStrengthSettingsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and leaving id set to
    // the ID that was not found.
    missingId: {
      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      ConstraintLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.draft_password_text;
      TextView draftPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (draftPasswordText == null) {
        break missingId;
      }

      id = R.id.length_number_text;
      TextView lengthNumberText = ViewBindings.findChildViewById(rootView, id);
      if (lengthNumberText == null) {
        break missingId;
      }

      id = R.id.length_seek_bar;
      SeekBar lengthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lengthSeekBar == null) {
        break missingId;
      }

      id = R.id.number_of_numbers_length_text;
      TextView numberOfNumbersLengthText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNumbersLengthText == null) {
        break missingId;
      }

      id = R.id.number_of_numbers_seek_bar;
      SeekBar numberOfNumbersSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNumbersSeekBar == null) {
        break missingId;
      }

      id = R.id.number_of_symbols_length_text;
      TextView numberOfSymbolsLengthText = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSymbolsLengthText == null) {
        break missingId;
      }

      id = R.id.number_of_symbols_seek_bar;
      SeekBar numberOfSymbolsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSymbolsSeekBar == null) {
        break missingId;
      }

      id = R.id.password_strength_progress_bar;
      // findChildViewById is generic, so the result is cast to ContentLoadingProgressBar on
      // assignment. A view of another class under this ID throws ClassCastException instead of
      // producing null.
      ContentLoadingProgressBar passwordStrengthProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthProgressBar == null) {
        break missingId;
      }

      id = R.id.password_strength_text;
      TextView passwordStrengthText = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthText == null) {
        break missingId;
      }

      id = R.id.refresh_password_button;
      ImageButton refreshPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshPasswordButton == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // For example, if textView21 is missing from the layout, the break here leaves id equal to
      // R.id.textView21, and the message reports that ID's resource name.
      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.use_password_button;
      Button usePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (usePasswordButton == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed. The arguments must keep the constructor's order,
      // because several neighbouring parameters share a type and a swap would still compile.
      return new PasswordStrengthSettingsBinding((ConstraintLayout) rootView, bodyLayout,
          cancelButton, cancelLayout, draftPasswordText, lengthNumberText, lengthSeekBar,
          numberOfNumbersLengthText, numberOfNumbersSeekBar, numberOfSymbolsLengthText,
          numberOfSymbolsSeekBar, passwordStrengthProgressBar, passwordStrengthText,
          refreshPasswordButton, textView18, textView20, textView21, usePasswordButton);
    }
    // Runs only after a break. getResourceName converts the integer ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
