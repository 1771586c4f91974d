/*
 * Binds a LinearLayout holding one RecyclerView. inflate creates the tree and calls bind. With
 * only one required child, bind checks it directly and throws a NullPointerException naming its id
 * if absent.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class RecoveryIncorrectWordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts to LinearLayout.
   */
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public RecoveryIncorrectWordsBinding(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoveryIncorrectWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, reaches bind; the later addView
    // requires non-null parent.
    View root = inflater.inflate(R.layout.recovery_incorrect_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryIncorrectWordsBinding bind(View rootView) {
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup there is no labelled block; the failure is reported in place.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing recyclerView is reported before any wrong
    // root type.
    return new RecoveryIncorrectWordsBinding((LinearLayout) rootView, recyclerView);
  }
}
