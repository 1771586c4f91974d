/*
 * Gives typed access to the views of the freemium_info layout, whose root is a CoordinatorLayout.
 * Callers either call inflate, which builds the layout from LayoutIds.freemium_info and hands the
 * result to bind, or call bind directly on a view tree that already exists. bind finds each of the
 * eleven required children by its ViewIds entry, casts it to the expected widget type and passes
 * them all to the constructor in one call. No state is shared between bindings; each instance only
 * holds references to views from one inflated tree.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

import io.valt.valtandroid.shared.ui.StandardToolbar;

public final class FreemiumInfoBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout and returned by getRoot; every other field
   * is a descendant of it.
   */
  public final CoordinatorLayout rootView;

  public final LinearLayout bullet1;

  public final LinearLayout bullet2;

  public final LinearLayout bullet3;

  public final TextView description;

  public final ImageView imageAfter;

  public final ImageView imageBefore;

  public final ConstraintLayout imageContainer;

  public final Button primaryButton;

  public final TextView title;

  public final StandardToolbar toolbar;

  public final TextView tosNotice;

  /**
   * Stores the references without checking them; bind only reaches this call once every lookup has
   * returned a non-null view.
   */
  public FreemiumInfoBinding(CoordinatorLayout rootView, LinearLayout bullet1,
      LinearLayout bullet2, LinearLayout bullet3,
      TextView description, ImageView imageAfter,
      ImageView imageBefore, ConstraintLayout imageContainer,
      Button primaryButton, TextView title, StandardToolbar toolbar,
      TextView tosNotice) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet2 = bullet2;
    this.bullet3 = bullet3;
    this.description = description;
    this.imageAfter = imageAfter;
    this.imageBefore = imageBefore;
    this.imageContainer = imageContainer;
    this.primaryButton = primaryButton;
    this.title = title;
    this.toolbar = toolbar;
    this.tosNotice = tosNotice;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FreemiumInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters for root.
    // Attaching, if asked for, happens in the next step through addView, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.freemium_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreemiumInfoBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if bullet1 and title are both
      // absent the error names bullet1 only. A view with the right id but another type fails the
      // cast with ClassCastException instead.
      LinearLayout bullet1 =
          (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.bullet1);
      if (bullet1 == null) {
        id = ViewIds.bullet1;
        break missingId;
      }

      LinearLayout bullet2 =
          (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.bullet2);
      if (bullet2 == null) {
        id = ViewIds.bullet2;
        break missingId;
      }

      LinearLayout bullet3 =
          (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.bullet3);
      if (bullet3 == null) {
        id = ViewIds.bullet3;
        break missingId;
      }

      TextView description =
          (TextView) ViewBindings.findChildViewById(rootView, ViewIds.description);
      if (description == null) {
        id = ViewIds.description;
        break missingId;
      }

      ImageView imageAfter =
          (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageAfter);
      if (imageAfter == null) {
        id = ViewIds.imageAfter;
        break missingId;
      }

      ImageView imageBefore =
          (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.imageBefore);
      if (imageBefore == null) {
        id = ViewIds.imageBefore;
        break missingId;
      }

      ConstraintLayout imageContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.imageContainer);
      if (imageContainer == null) {
        id = ViewIds.imageContainer;
        break missingId;
      }

      Button primaryButton =
          (Button) ViewBindings.findChildViewById(rootView, ViewIds.primaryButton);
      if (primaryButton == null) {
        id = ViewIds.primaryButton;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.title);
      if (title == null) {
        id = ViewIds.title;
        break missingId;
      }

      StandardToolbar toolbar =
          (StandardToolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }

      TextView tosNotice = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tosNotice);
      if (tosNotice == null) {
        id = ViewIds.tosNotice;
        break missingId;
      }

      return new FreemiumInfoBinding((CoordinatorLayout) rootView, bullet1, bullet2, bullet3,
          description, imageAfter, imageBefore, imageContainer, primaryButton, title, toolbar,
          tosNotice);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and itself
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
