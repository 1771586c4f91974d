/*
 * Binds the first-card bottom sheet layout. inflate builds the view tree and passes it to bind,
 * which looks up the message text and both dismiss views by id and throws on the first one that is
 * absent. cardAddContainer is not looked up at all: it is the root LinearLayout cast again, so
 * rootView and cardAddContainer refer to the same object.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class FragmentFirstCardBottomSheetModalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardAddContainer;

  @NonNull
  public final TextView cardAddMessage;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView dismissLink;

  /**
   * Parameter order differs from field order, since cardAddContainer comes last here. Callers must
   * follow this signature, and dismissLink and cardAddMessage are both TextViews, so swapping them
   * would still compile.
   */
  public FragmentFirstCardBottomSheetModalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardAddMessage, @NonNull Button dismissButton,
      @NonNull TextView dismissLink, @NonNull LinearLayout cardAddContainer) {
    this.rootView = rootView;
    this.cardAddMessage = cardAddMessage;
    this.dismissButton = dismissButton;
    this.dismissLink = dismissLink;
    this.cardAddContainer = cardAddContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstCardBottomSheetModalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order message, dismiss button, dismiss link, and the first null one
    // decides which id name appears in the thrown message.
    missingId: {
      id = ViewIds.card_add_message;
      TextView cardAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardAddMessage == null) {
        break missingId;
      }

      id = ViewIds.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = ViewIds.dismiss_link;
      TextView dismissLink = ViewBindings.findChildViewById(rootView, id);
      if (dismissLink == null) {
        break missingId;
      }

      // The container is the root view itself
      LinearLayout cardAddContainer = (LinearLayout) rootView;

      // The root is cast only after the three lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-view message.
      return new FragmentFirstCardBottomSheetModalBinding((LinearLayout) rootView,
          cardAddMessage, dismissButton, dismissLink, cardAddContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFirstCardBottomSheetModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, happens through addView before
    // bind, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_first_card_bottom_sheet_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
