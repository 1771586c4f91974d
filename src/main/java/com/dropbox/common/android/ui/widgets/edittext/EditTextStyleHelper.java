/*
 * Keeps the underline background of an EditText host in step with its enabled, focus, validation
 * and underline-visibility state. The constructor zeroes padding, sets the hint color and installs
 * a StateListDrawable. The host must route onCreateDrawableState to createDrawableState, which
 * merges at most one custom state. Each setter stores a field and calls refreshDrawableState so
 * the background updates at once. saveState and restoreState carry both fields through
 * InputFieldSavedState.
 */
package com.dropbox.common.android.ui.widgets.edittext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.dropbox.common.android.ui.widgets.edittext.BaseDbxInputField.ErrorStateHolder;
import com.dropbox.common.android.ui.widgets.edittext.BaseDbxInputField.ErrorStateHolder.ErrorState;

import androidx.core.content.ContextCompat;
import app.design.resources.ColorIds;
import valsavik.resourceids.AttrIds;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.DrawableResources;

public final class EditTextStyleHelper<V extends EditText & EditTextStyleHelper.DrawableStateHost> {

    /**
     * Exposes the host view's drawable state methods, which are protected in {@code View}.
     */
    public interface DrawableStateHost extends ErrorStateHolder {
        /**
         * Called with one extra slot whenever a custom state is about to be merged, so the
         * returned array must keep extraSpace free entries.
         */
        int[] superOnCreateDrawableState(int extraSpace);

        void superMergeDrawableStates(int[] baseState, int[] additionalState);
    }

    /**
     * A negative attr id matches when that state is absent, so STATE_DISABLED matches any state
     * set that lacks state_enabled.
     */
    public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};
    public static final int[] STATE_ERROR = {AttrIds.dbx_edit_text_error_state};
    public static final int[] STATE_WARN = {AttrIds.dbx_edit_text_warn_state};
    public static final int[] STATE_NO_UNDERLINE = {AttrIds.dbx_edit_text_no_underline};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_ENABLED = {android.R.attr.state_enabled};

    public final V editText;

    public boolean underlineVisible;
    public ErrorStateHolder.ErrorState validationState;

    public EditTextStyleHelper(V editText) {
        this.editText = editText;
        Context context = editText.getContext();
        Resources res = context.getResources();

        // ensure that view's padding is all set to 0
        editText.setPadding(0, 0, 0, 0);
        editText.setHintTextColor(res.getColor(ColorIds.color__faint__text));
        editText.setBackground(createUnderlineDrawable(context));

        validationState = ErrorStateHolder.ErrorState.NONE;
        // start with the underline visible
        underlineVisible = true;
    }

    /**
     * StateListDrawable uses the first entry whose spec matches, so the addState order is the
     * priority: no-underline, disabled, error, warn, focused, then enabled. For example, an
     * enabled, focused field in error matches STATE_ERROR before STATE_FOCUSED and shows the error
     * drawable, while a disabled field in error stops at STATE_DISABLED and shows the dashed
     * underline.
     */
    public StateListDrawable createUnderlineDrawable(Context context) {
        Resources res = context.getResources();
        StateListDrawable stateListDrawable = new StateListDrawable();
        float horizontalPadding =  res.getDimensionPixelSize(DimenIds.dbx_edit_text_underline_horizontal_padding);
        float bottomPadding =  res.getDimensionPixelSize(DimenIds.dbx_edit_text_underline_dash_bottom_padding);
        DashedUnderlineDrawable dashedUnderlineDrawable = new DashedUnderlineDrawable(
            context,
            horizontalPadding,
            bottomPadding,
            DashedUnderlineDrawable.UnderlineSide.BOTTOM);
        stateListDrawable.addState(STATE_NO_UNDERLINE, ContextCompat.getDrawable(context, DrawableResources.dbx_edit_text_no_underline));
        stateListDrawable.addState(STATE_DISABLED, dashedUnderlineDrawable);
        stateListDrawable.addState(STATE_ERROR, ContextCompat.getDrawable(context, DrawableResources.dbx_edit_text_error));
        stateListDrawable.addState(STATE_WARN, ContextCompat.getDrawable(context, DrawableResources.dbx_edit_text_warn));
        stateListDrawable.addState(STATE_FOCUSED, ContextCompat.getDrawable(context, DrawableResources.dbx_edit_text_focused));
        stateListDrawable.addState(STATE_ENABLED, ContextCompat.getDrawable(context, DrawableResources.dbx_edit_text_default));
        return stateListDrawable;
    }

    /**
     * Meant to be returned from the host's onCreateDrawableState. Picks one custom state in
     * priority order: hidden underline, then ERROR, then WARN. Each merging branch asks the host
     * for one extra slot so the merge has room. With the underline visible and any other
     * validation state, including NONE or null, the host's array is returned unchanged.
     */
    public int[] createDrawableState(int extraSpace) {
        int[] drawableState;
        if (!underlineVisible) {
            drawableState = editText.superOnCreateDrawableState(extraSpace + 1);
            editText.superMergeDrawableStates(drawableState, STATE_NO_UNDERLINE);
        } else if (validationState == ErrorState.ERROR) {
            drawableState = editText.superOnCreateDrawableState(extraSpace + 1);
            editText.superMergeDrawableStates(drawableState, STATE_ERROR);
        } else if (validationState == ErrorState.WARN) {
            drawableState = editText.superOnCreateDrawableState(extraSpace + 1);
            editText.superMergeDrawableStates(drawableState, STATE_WARN);
        } else {
            drawableState = editText.superOnCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    /**
     * The state must be an InputFieldSavedState or the cast throws ClassCastException. Validation
     * state is restored before underline visibility, and each restore refreshes the drawable
     * state. The wrapped super state is returned so the host can hand it to its superclass.
     */
    public Parcelable restoreState(Parcelable state) {
        InputFieldSavedState savedState = (InputFieldSavedState) state;
        setValidationState(InputFieldSavedState.getValidationState(savedState));
        setUnderlineVisible(InputFieldSavedState.isUnderlineVisible(savedState));
        return savedState.getSuperState();
    }

    public Parcelable saveState(Parcelable state) {
        return new InputFieldSavedState(state, validationState, underlineVisible);
    }

    public void setValidationState(ErrorState state) {
        validationState = state;
        editText.refreshDrawableState();
    }

    public void setUnderlineVisible(boolean visible) {
        underlineVisible = visible;
        editText.refreshDrawableState();
    }

    /**
     * The parcel holds the super state, then the validation state name as a string (null when
     * unset), then underline visibility as int 1 or 0. The Parcel constructor reads them back in
     * exactly that order.
     */
    public static class InputFieldSavedState extends View.BaseSavedState {

        public final boolean underlineVisible;
        public final ErrorState validationState;

        public InputFieldSavedState(Parcelable source, ErrorState validationState, boolean underlineVisible) {
            super(source);
            this.validationState = validationState;
            this.underlineVisible = underlineVisible;
        }

        public static final Parcelable.Creator<InputFieldSavedState> CREATOR
            = new Parcelable.Creator<InputFieldSavedState>() {
            public InputFieldSavedState createFromParcel(Parcel in) {
                return new InputFieldSavedState(in);
            }

            public InputFieldSavedState[] newArray(int size) {
                return new InputFieldSavedState[size];
            }
        };

        public InputFieldSavedState(Parcel in) {
            super(in);
            final String validationStateName = in.readString();
            // valueOf throws IllegalArgumentException for a name that ErrorState does not contain.
            // A null name restores a null state, which createDrawableState treats like NONE.
            this.validationState = validationStateName == null ? null : ErrorState.valueOf(validationStateName);
            this.underlineVisible = in.readInt() == 1;
        }

        public static ErrorState getValidationState(InputFieldSavedState savedState) {
            return savedState.validationState;
        }

        public static boolean isUnderlineVisible(InputFieldSavedState savedState) {
            return savedState.underlineVisible;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(validationState == null ? null : validationState.name());
            out.writeInt(underlineVisible ? 1 : 0);
        }
    }
}
