/*
 * Binds a word-entry screen with a LinearLayout root holding a title, description, progress label,
 * editable word field and save button. inflate builds the tree and calls bind. bind looks up all
 * five children by id in a fixed order. It constructs the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. Apart from the extra
 * descriptionTextView, its fields and ids match the edit-word binding.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import valsavik.resources.R;

public final class RecoveryEnterWordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the inflated view, so the layout root must be a
   * LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView descriptionTextView;

  public final TextView progressTextView;

  public final Button saveButton;

  public final TextView titleTextView;

  public final EditText wordEditText;

  public RecoveryEnterWordsBinding(LinearLayout rootView,
      TextView descriptionTextView, TextView progressTextView,
      Button saveButton, TextView titleTextView,
      EditText wordEditText) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.progressTextView = progressTextView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.wordEditText = wordEditText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoveryEnterWordsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind always gets the
    // layout's own root. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.recovery_enter_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryEnterWordsBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      // First lookup, so if several views are absent the reported one is descriptionTextView.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.wordEditText;
      // EditText type is fixed by this assignment; another widget class under wordEditText causes
      // ClassCastException, not the missing-view message.
      EditText wordEditText = ViewBindings.findChildViewById(rootView, id);
      if (wordEditText == null) {
        break missingId;
      }

      return new RecoveryEnterWordsBinding((LinearLayout) rootView, descriptionTextView,
          progressTextView, saveButton, titleTextView, wordEditText);
    }
    // id identifies the failed lookup and is converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
