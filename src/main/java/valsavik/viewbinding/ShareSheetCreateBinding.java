/*
 * Binds the share-creation sheet, a FrameLayout root, to final fields for its children: a
 * recipient EditText, a send ImageButton, a RecyclerView of people to share with, an
 * unverified-disclaimer LinearLayout, an ImageView for hiding it, a progress-overlay FrameLayout
 * and a ProgressBar. inflate builds the sheet detached, adds it to parent when asked, and calls
 * bind. bind resolves the seven children in alphabetical id order and throws on the first missing
 * one. Callers therefore get either a complete binding or an exception naming the absent view.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareSheetCreateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only a reference is held here, and reacting to taps on it is up to whoever uses this binding.
   */
  @NonNull
  public final ImageView hideUnverifiedDisclaimer;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final ImageButton sendShareInvite;

  @NonNull
  public final EditText shareRecipientEntry;

  /**
   * No adapter is attached here, so the caller sets one on this RecyclerView.
   */
  @NonNull
  public final RecyclerView shareWithList;

  @NonNull
  public final LinearLayout unverifiedDisclaimer;

  public ShareSheetCreateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hideUnverifiedDisclaimer, @NonNull ProgressBar progressIndicator,
      @NonNull FrameLayout progressOverlay, @NonNull ImageButton sendShareInvite,
      @NonNull EditText shareRecipientEntry, @NonNull RecyclerView shareWithList,
      @NonNull LinearLayout unverifiedDisclaimer) {
    this.rootView = rootView;
    this.hideUnverifiedDisclaimer = hideUnverifiedDisclaimer;
    this.progressIndicator = progressIndicator;
    this.progressOverlay = progressOverlay;
    this.sendShareInvite = sendShareInvite;
    this.shareRecipientEntry = shareRecipientEntry;
    this.shareWithList = shareWithList;
    this.unverifiedDisclaimer = unverifiedDisclaimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true the sheet is added explicitly,
    // which requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.share_sheet_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetCreateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.hide_unverified_disclaimer;
      ImageView hideUnverifiedDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (hideUnverifiedDisclaimer == null) {
        break missingId;
      }

      id = ViewIds.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // progress_indicator is looked up before progress_overlay, so if both are missing the error
      // names the indicator.
      id = ViewIds.progress_overlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = ViewIds.send_share_invite;
      ImageButton sendShareInvite = ViewBindings.findChildViewById(rootView, id);
      if (sendShareInvite == null) {
        break missingId;
      }

      id = ViewIds.share_recipient_entry;
      EditText shareRecipientEntry = ViewBindings.findChildViewById(rootView, id);
      if (shareRecipientEntry == null) {
        break missingId;
      }

      id = ViewIds.share_with_list;
      RecyclerView shareWithList = ViewBindings.findChildViewById(rootView, id);
      if (shareWithList == null) {
        break missingId;
      }

      id = ViewIds.unverified_disclaimer;
      LinearLayout unverifiedDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (unverifiedDisclaimer == null) {
        break missingId;
      }

      return new ShareSheetCreateBinding((FrameLayout) rootView, hideUnverifiedDisclaimer,
          progressIndicator, progressOverlay, sendShareInvite, shareRecipientEntry, shareWithList,
          unverifiedDisclaimer);
    }
    // id holds the failed lookup, and getResourceName formats it as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
