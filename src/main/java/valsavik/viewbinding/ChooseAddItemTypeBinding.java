/*
 * Binds the add-item-type action sheet, a LinearLayout root with two TextView options for adding a
 * card or a login, to final fields. inflate creates the layout detached, adds it to parent only on
 * request, and then calls bind. bind resolves add_card and then add_login, and throws naming the
 * first id it cannot find.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ChooseAddItemTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final TextView addLogin;

  public ChooseAddItemTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView addCard,
      @NonNull TextView addLogin) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.addLogin = addLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAddItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.choose_add_item_type_action_sheet_fragment, parent, false);
    if (attachToParent) {
      // The view is added after inflation rather than by the inflater, so attachToParent true with
      // a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAddItemTypeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.add_card;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = ViewIds.add_login;
      TextView addLogin = ViewBindings.findChildViewById(rootView, id);
      if (addLogin == null) {
        break missingId;
      }

      // Both lookups succeeded, and the cast requires the layout's root to be a LinearLayout.
      return new ChooseAddItemTypeBinding((LinearLayout) rootView, addCard, addLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
