/*
 * Binds the layout that asks for recovery words, with a CoordinatorLayout root. inflate builds the
 * tree and defers to bind. bind finds four required children by id and fails fast with the first
 * missing one. Two fields carry names unlike their ids: dontKnowButton and infoText.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class RecoveryConnectUsingWordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated view to CoordinatorLayout, so the layout
   * root must have that type.
   */
  public final CoordinatorLayout rootView;

  public final TextView connectUsingRecoveryWordsDescription;

  public final Button continueButton;

  public final Button dontKnowButton;

  public final TextView infoText;

  public RecoveryConnectUsingWordsBinding(CoordinatorLayout rootView,
      TextView connectUsingRecoveryWordsDescription, Button continueButton,
      Button dontKnowButton, TextView infoText) {
    this.rootView = rootView;
    this.connectUsingRecoveryWordsDescription = connectUsingRecoveryWordsDescription;
    this.continueButton = continueButton;
    this.dontKnowButton = dontKnowButton;
    this.infoText = infoText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RecoveryConnectUsingWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind. Attaching is done
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.recovery_connect_using_recovery_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryConnectUsingWordsBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.connect_using_recovery_words_description;
      TextView connectUsingRecoveryWordsDescription = ViewBindings.findChildViewById(rootView, id);
      if (connectUsingRecoveryWordsDescription == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The field dontKnowButton is read from the id dont_know_recovery_words_button.
      id = R.id.dont_know_recovery_words_button;
      Button dontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (dontKnowButton == null) {
        break missingId;
      }

      // The field infoText is bound from the id textView13, so changing that id in the layout
      // breaks this lookup.
      id = R.id.textView13;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // All four lookups succeeded; only now is the root cast, so a wrong root type surfaces after
      // the children are confirmed present.
      return new RecoveryConnectUsingWordsBinding((CoordinatorLayout) rootView,
          connectUsingRecoveryWordsDescription, continueButton, dontKnowButton, infoText);
    }
    // id holds the id of the failed lookup and becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
