/*
 * Binds a row that shows two numbered words side by side, each in its own LinearLayout with a
 * number label and a word label. inflate builds the row and calls bind. bind looks up all six
 * children by id and returns the binding only if every lookup succeeds. Otherwise it throws,
 * naming the first id not found in this order: leftWordLayout, numberTextViewLeft,
 * numberTextViewRight, rightWordLayout, wordTextViewLeft, wordTextViewRight.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class RecoveryWordItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated view, so the layout root must be a
   * LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * Holds the left column; its number and word labels are separate fields rather than reached
   * through this layout.
   */
  public final LinearLayout leftWordLayout;

  public final TextView numberTextViewLeft;

  public final TextView numberTextViewRight;

  public final LinearLayout rightWordLayout;

  public final TextView wordTextViewLeft;

  public final TextView wordTextViewRight;

  public RecoveryWordItemBinding(LinearLayout rootView,
      LinearLayout leftWordLayout, TextView numberTextViewLeft,
      TextView numberTextViewRight, LinearLayout rightWordLayout,
      TextView wordTextViewLeft, TextView wordTextViewRight) {
    this.rootView = rootView;
    this.leftWordLayout = leftWordLayout;
    this.numberTextViewLeft = numberTextViewLeft;
    this.numberTextViewRight = numberTextViewRight;
    this.rightWordLayout = rightWordLayout;
    this.wordTextViewLeft = wordTextViewLeft;
    this.wordTextViewRight = wordTextViewRight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoveryWordItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the row root as the value passed to bind. Adding to parent is
    // manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.recovery_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryWordItemBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.leftWordLayout;
      // findChildViewById searches below the root, so these inner layouts are found but the root
      // itself would not be.
      LinearLayout leftWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftWordLayout == null) {
        break missingId;
      }

      id = R.id.numberTextViewLeft;
      TextView numberTextViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (numberTextViewLeft == null) {
        break missingId;
      }

      id = R.id.numberTextViewRight;
      TextView numberTextViewRight = ViewBindings.findChildViewById(rootView, id);
      if (numberTextViewRight == null) {
        break missingId;
      }

      id = R.id.rightWordLayout;
      LinearLayout rightWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightWordLayout == null) {
        break missingId;
      }

      id = R.id.wordTextViewLeft;
      TextView wordTextViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (wordTextViewLeft == null) {
        break missingId;
      }

      id = R.id.wordTextViewRight;
      TextView wordTextViewRight = ViewBindings.findChildViewById(rootView, id);
      if (wordTextViewRight == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is then cast and passed
      // first.
      return new RecoveryWordItemBinding((LinearLayout) rootView, leftWordLayout, numberTextViewLeft,
          numberTextViewRight, rightWordLayout, wordTextViewLeft, wordTextViewRight);
    }
    // id is the id from the lookup that broke out, e.g. wordTextViewLeft when the first four were
    // found and it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
