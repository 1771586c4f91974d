/*
 * Binds a single-word edit screen: a title, a progress label, an editable word field and a save
 * button, under a LinearLayout root. inflate builds the layout and calls bind. bind resolves the
 * four children in order and throws on the first one not found. The binding only holds references
 * and sets no content.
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

public final class RecoveryEditWordBinding implements ViewBinding {
  /**
   * Root returned by getRoot, obtained by casting in bind.
   */
  public final LinearLayout rootView;

  public final TextView progressTextView;

  public final Button saveButton;

  public final TextView titleTextView;

  public final EditText wordEditText;

  public RecoveryEditWordBinding(LinearLayout rootView,
      TextView progressTextView, Button saveButton,
      TextView titleTextView, EditText wordEditText) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
    this.wordEditText = wordEditText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecoveryEditWordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recovery_edit_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecoveryEditWordBinding bind(View rootView) {
    // Each lookup stores its id first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The id uses save_button while the field is saveButton.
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
      // The result is typed as EditText; a view of a different class under this id throws
      // ClassCastException instead of being reported missing.
      EditText wordEditText = ViewBindings.findChildViewById(rootView, id);
      if (wordEditText == null) {
        break missingId;
      }

      return new RecoveryEditWordBinding((LinearLayout) rootView, progressTextView, saveButton,
          titleTextView, wordEditText);
    }
    // id is the last id assigned before the break, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
