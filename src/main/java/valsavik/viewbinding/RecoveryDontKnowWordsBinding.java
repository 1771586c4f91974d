/*
 * Binds a two-button layout on a LinearLayout root. inflate creates the tree and passes its root
 * to bind. bind requires both buttons and otherwise throws, naming the first id that is absent.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class RecoveryDontKnowWordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final Button enterRecoveryWordsButton;

  public final Button resetAccountButton;

  public RecoveryDontKnowWordsBinding(LinearLayout rootView,
      Button enterRecoveryWordsButton, Button resetAccountButton) {
    this.rootView = rootView;
    this.enterRecoveryWordsButton = enterRecoveryWordsButton;
    this.resetAccountButton = resetAccountButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoveryDontKnowWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, not the parent. The optional addView
    // afterwards needs parent non-null.
    View root = inflater.inflate(R.layout.recovery_dont_know_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryDontKnowWordsBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.enterRecoveryWordsButton;
      Button enterRecoveryWordsButton = ViewBindings.findChildViewById(rootView, id);
      if (enterRecoveryWordsButton == null) {
        break missingId;
      }

      // Only reached once enterRecoveryWordsButton was found; if both are absent, the message
      // names enterRecoveryWordsButton.
      id = R.id.resetAccountButton;
      Button resetAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (resetAccountButton == null) {
        break missingId;
      }

      return new RecoveryDontKnowWordsBinding((LinearLayout) rootView, enterRecoveryWordsButton,
          resetAccountButton);
    }
    // id names whichever of the two lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
