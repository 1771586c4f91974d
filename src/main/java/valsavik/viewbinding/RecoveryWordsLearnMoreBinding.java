/*
 * Binds a layout whose root is a NestedScrollView and exposes no child views. inflate builds the
 * tree and calls bind. bind only checks the root and wraps it.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import valsavik.resources.R;

public final class RecoveryWordsLearnMoreBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public RecoveryWordsLearnMoreBinding(NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static RecoveryWordsLearnMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the scroll view itself is what bind receives; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.recovery_words_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryWordsLearnMoreBinding bind(View rootView) {
    // No child lookups exist here, so the only failure checked is a null root, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a NestedScrollView.
    return new RecoveryWordsLearnMoreBinding((NestedScrollView) rootView);
  }
}
