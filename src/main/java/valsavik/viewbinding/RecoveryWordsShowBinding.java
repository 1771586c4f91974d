/*
 * Binds the recovery-words screen, a CoordinatorLayout root holding a title, a description, a copy
 * button, two row layouts, a content frame and twelve pairs of numbered text views. inflate builds
 * the view tree from the layout resource and hands it to bind. bind then resolves every child by
 * id in a fixed order and passes them positionally to the constructor. The first id that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException, so a returned
 * binding always has every field set.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

/**
 * All fields are final and assigned once, so each instance reflects exactly one view tree; binding
 * another tree needs another instance.
 */
public final class RecoveryWordsShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button copyRecoveryWordsButton;

  /**
   * Resolved from ViewIds.linearLayout2, so field and layout id names differ.
   */
  @NonNull
  public final LinearLayout firstRowLayout;

  /**
   * Resolved from ViewIds.linearLayout3.
   */
  @NonNull
  public final LinearLayout secondRowLayout;

  /**
   * The numberText fields come from ids numbers1 through numbers12, looked up one by one in bind.
   */
  @NonNull
  public final TextView numberText1;

  @NonNull
  public final TextView numberText10;

  @NonNull
  public final TextView numberText11;

  @NonNull
  public final TextView numberText12;

  @NonNull
  public final TextView numberText2;

  /**
   * Resolved from ViewIds.numbers2Layout, which is looked up between numbers2 and numbers3.
   */
  @NonNull
  public final LinearLayout numberRow2Layout;

  @NonNull
  public final TextView numberText3;

  @NonNull
  public final TextView numberText4;

  @NonNull
  public final TextView numberText5;

  @NonNull
  public final TextView numberText6;

  @NonNull
  public final TextView numberText7;

  @NonNull
  public final TextView numberText8;

  @NonNull
  public final TextView numberText9;

  /**
   * Refers to the same object as rootView, cast again in bind.
   */
  @NonNull
  public final CoordinatorLayout rootCopy;

  /**
   * The textLine fields come from ids textView1 through textView12.
   */
  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine10;

  @NonNull
  public final TextView textLine11;

  @NonNull
  public final TextView textLine12;

  @NonNull
  public final TextView textLine2;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textLine4;

  @NonNull
  public final TextView textLine5;

  @NonNull
  public final TextView textLine6;

  @NonNull
  public final TextView textLine7;

  @NonNull
  public final TextView textLine8;

  @NonNull
  public final TextView textLine9;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Resolved from ViewIds.titleTextView, the last lookup in bind.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the string order of the layout ids, not numeric order: numberText10, 11 and
   * 12 come right after numberText1. Most parameters share the TextView type, so swapping two
   * arguments still compiles; any call must keep this exact order.
   */
  public RecoveryWordsShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Button copyRecoveryWordsButton,
      @NonNull LinearLayout firstRowLayout, @NonNull LinearLayout secondRowLayout,
      @NonNull TextView numberText1, @NonNull TextView numberText10,
      @NonNull TextView numberText11, @NonNull TextView numberText12,
      @NonNull TextView numberText2, @NonNull LinearLayout numberRow2Layout,
      @NonNull TextView numberText3, @NonNull TextView numberText4, @NonNull TextView numberText5,
      @NonNull TextView numberText6, @NonNull TextView numberText7, @NonNull TextView numberText8,
      @NonNull TextView numberText9, @NonNull CoordinatorLayout rootCopy,
      @NonNull TextView textLine1, @NonNull TextView textLine10, @NonNull TextView textLine11,
      @NonNull TextView textLine12, @NonNull TextView textLine2, @NonNull TextView textLine3,
      @NonNull TextView textLine4, @NonNull TextView textLine5, @NonNull TextView textLine6,
      @NonNull TextView textLine7, @NonNull TextView textLine8, @NonNull TextView textLine9,
      @NonNull TextView textViewDescription, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.copyRecoveryWordsButton = copyRecoveryWordsButton;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.numberText1 = numberText1;
    this.numberText10 = numberText10;
    this.numberText11 = numberText11;
    this.numberText12 = numberText12;
    this.numberText2 = numberText2;
    this.numberRow2Layout = numberRow2Layout;
    this.numberText3 = numberText3;
    this.numberText4 = numberText4;
    this.numberText5 = numberText5;
    this.numberText6 = numberText6;
    this.numberText7 = numberText7;
    this.numberText8 = numberText8;
    this.numberText9 = numberText9;
    this.rootCopy = rootCopy;
    this.textLine1 = textLine1;
    this.textLine10 = textLine10;
    this.textLine11 = textLine11;
    this.textLine12 = textLine12;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.textLine4 = textLine4;
    this.textLine5 = textLine5;
    this.textLine6 = textLine6;
    this.textLine7 = textLine7;
    this.textLine8 = textLine8;
    this.textLine9 = textLine9;
    this.textViewDescription = textViewDescription;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryWordsShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // for the root without attaching it yet. Attachment, when asked for, happens on the next line.
    View root = inflater.inflate(LayoutIds.recovery_words_show, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout makes bind throw here, after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static RecoveryWordsShowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by its resource name.
    int id;
    // id always holds the lookup being tried, so a break from anywhere in this block leaves the
    // failing id for the message below. Returning from inside the block skips the failure path
    // entirely.
    missingId: {
      // The id constraintLayout2 is read as a FrameLayout. If the view under that id is another
      // type, the assignment throws ClassCastException instead of reaching the missing-view path.
      id = ViewIds.constraintLayout2;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.copy_recovery_words;
      Button copyRecoveryWordsButton = ViewBindings.findChildViewById(rootView, id);
      if (copyRecoveryWordsButton == null) {
        break missingId;
      }

      id = ViewIds.linearLayout2;
      LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = ViewIds.linearLayout3;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      // The numbered text views are checked in string order of their ids. If numbers10 and
      // numbers3 were both absent, numbers10 would be the one reported.
      id = ViewIds.numbers1;
      TextView numberText1 = ViewBindings.findChildViewById(rootView, id);
      if (numberText1 == null) {
        break missingId;
      }

      id = ViewIds.numbers10;
      TextView numberText10 = ViewBindings.findChildViewById(rootView, id);
      if (numberText10 == null) {
        break missingId;
      }

      id = ViewIds.numbers11;
      TextView numberText11 = ViewBindings.findChildViewById(rootView, id);
      if (numberText11 == null) {
        break missingId;
      }

      id = ViewIds.numbers12;
      TextView numberText12 = ViewBindings.findChildViewById(rootView, id);
      if (numberText12 == null) {
        break missingId;
      }

      id = ViewIds.numbers2;
      TextView numberText2 = ViewBindings.findChildViewById(rootView, id);
      if (numberText2 == null) {
        break missingId;
      }

      id = ViewIds.numbers2Layout;
      LinearLayout numberRow2Layout = ViewBindings.findChildViewById(rootView, id);
      if (numberRow2Layout == null) {
        break missingId;
      }

      id = ViewIds.numbers3;
      TextView numberText3 = ViewBindings.findChildViewById(rootView, id);
      if (numberText3 == null) {
        break missingId;
      }

      id = ViewIds.numbers4;
      TextView numberText4 = ViewBindings.findChildViewById(rootView, id);
      if (numberText4 == null) {
        break missingId;
      }

      id = ViewIds.numbers5;
      TextView numberText5 = ViewBindings.findChildViewById(rootView, id);
      if (numberText5 == null) {
        break missingId;
      }

      id = ViewIds.numbers6;
      TextView numberText6 = ViewBindings.findChildViewById(rootView, id);
      if (numberText6 == null) {
        break missingId;
      }

      id = ViewIds.numbers7;
      TextView numberText7 = ViewBindings.findChildViewById(rootView, id);
      if (numberText7 == null) {
        break missingId;
      }

      id = ViewIds.numbers8;
      TextView numberText8 = ViewBindings.findChildViewById(rootView, id);
      if (numberText8 == null) {
        break missingId;
      }

      id = ViewIds.numbers9;
      TextView numberText9 = ViewBindings.findChildViewById(rootView, id);
      if (numberText9 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. This cast runs only after the content frame, copy
      // button, row layouts and all numbered views have been found.
      CoordinatorLayout rootCopy = (CoordinatorLayout) rootView;

      // The textView ids follow the same string ordering as the numbers ids, with textView10 to
      // textView12 checked before textView2.
      id = ViewIds.textView1;
      TextView textLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textLine1 == null) {
        break missingId;
      }

      id = ViewIds.textView10;
      TextView textLine10 = ViewBindings.findChildViewById(rootView, id);
      if (textLine10 == null) {
        break missingId;
      }

      id = ViewIds.textView11;
      TextView textLine11 = ViewBindings.findChildViewById(rootView, id);
      if (textLine11 == null) {
        break missingId;
      }

      id = ViewIds.textView12;
      TextView textLine12 = ViewBindings.findChildViewById(rootView, id);
      if (textLine12 == null) {
        break missingId;
      }

      id = ViewIds.textView2;
      TextView textLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textLine2 == null) {
        break missingId;
      }

      id = ViewIds.textView3;
      TextView textLine3 = ViewBindings.findChildViewById(rootView, id);
      if (textLine3 == null) {
        break missingId;
      }

      id = ViewIds.textView4;
      TextView textLine4 = ViewBindings.findChildViewById(rootView, id);
      if (textLine4 == null) {
        break missingId;
      }

      id = ViewIds.textView5;
      TextView textLine5 = ViewBindings.findChildViewById(rootView, id);
      if (textLine5 == null) {
        break missingId;
      }

      id = ViewIds.textView6;
      TextView textLine6 = ViewBindings.findChildViewById(rootView, id);
      if (textLine6 == null) {
        break missingId;
      }

      id = ViewIds.textView7;
      TextView textLine7 = ViewBindings.findChildViewById(rootView, id);
      if (textLine7 == null) {
        break missingId;
      }

      id = ViewIds.textView8;
      TextView textLine8 = ViewBindings.findChildViewById(rootView, id);
      if (textLine8 == null) {
        break missingId;
      }

      id = ViewIds.textView9;
      TextView textLine9 = ViewBindings.findChildViewById(rootView, id);
      if (textLine9 == null) {
        break missingId;
      }

      // The description and title are looked up after all twelve text lines, so they are reported
      // only when every earlier view exists.
      id = ViewIds.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and rootCopy end up as the
      // same object.
      return new RecoveryWordsShowBinding((CoordinatorLayout) rootView, contentFrame,
          copyRecoveryWordsButton, firstRowLayout, secondRowLayout, numberText1, numberText10,
          numberText11, numberText12, numberText2, numberRow2Layout, numberText3, numberText4,
          numberText5, numberText6, numberText7, numberText8, numberText9, rootCopy, textLine1,
          textLine10, textLine11, textLine12, textLine2, textLine3, textLine4, textLine5, textLine6,
          textLine7, textLine8, textLine9, textViewDescription, titleText);
    }
    // getResourceName turns the integer id into its resource name for the message. Only the single
    // first missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
