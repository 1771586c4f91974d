/*
 * Builds a vertical input field: a subclass-supplied EditText inside a FrameLayout, followed by an
 * error line and a warning line. An ErrorState chooses which of the two message lines may show.
 * init builds the view tree, then reads the XML message, state and enabled flag, and forwards a
 * fixed set of EditText attributes to the inner edit text. Every change to message text or state
 * goes through updateMessageVisibility, which shows at most one message line and passes the state
 * down through ErrorStateHolder. Saved state bundles the error state, the edit text's state and
 * the error view's state, so a restore brings back the same display.
 */
package com.dropbox.common.android.ui.widgets.edittext;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dropbox.common.android.ui.widgets.edittext.BaseDbxInputField.ErrorStateHolder.ErrorState;
import com.google.common.base.Strings;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.StyleableIds;
import androidx.core.view.ViewCompat;
import app.design.resources.StyleIds;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * T must be both an EditText and an ErrorStateHolder, so the field can host it as a view and also
 * forward its error state to it.
 */
public abstract class BaseDbxInputField<T extends EditText & BaseDbxInputField.ErrorStateHolder>
        extends LinearLayout {

    public T underlyingEditText;
    public TextView errorMessageView;
    public TextView warningMessageView;
    public FrameLayout editTextContainer;
    /**
     * Stays null until set; a null state hides both message lines.
     */
    public ErrorState errorState;

    public BaseDbxInputField(Context context) {
        super(context);
        init(context, null);
    }

    public BaseDbxInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseDbxInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Runs inside this class's constructor, so createUnderlyingEditText is called before any
     * subclass field initializers or constructor body have run.
     */
    public final void init(Context context, AttributeSet attrs) {
        // Animates the message lines appearing and disappearing below the edit text.
        setLayoutTransition(new LayoutTransition());
        setOrientation(VERTICAL);

        final Resources resources = getResources();
        final int defaultBottomMarginSize =
                resources.getDimensionPixelSize(DimenIds.dbx_input_field_default_bottom_margin);
        setPadding(0, 0, 0, defaultBottomMarginSize);

        editTextContainer = new FrameLayout(context);
        final LayoutTransition editTextErrorContainerTransaction = new LayoutTransition();
        // CHANGING is enabled so the container also animates size changes of the edit text, not
        // only child additions and removals.
        editTextErrorContainerTransaction.enableTransitionType(LayoutTransition.CHANGING);
        editTextErrorContainerTransaction.setDuration(300L);
        editTextContainer.setLayoutTransition(editTextErrorContainerTransaction);
        addView(editTextContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        underlyingEditText = createUnderlyingEditText(context);

        final FrameLayout.LayoutParams editTextParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        editTextContainer.addView(underlyingEditText, editTextParams);

        errorMessageView = new TextView(context);
        errorMessageView.setTextAppearance(StyleIds.Body_Small_Error);

        final int errorMessageTopMargin =
                resources.getDimensionPixelSize(DimenIds.dbx_input_field_error_message_top_padding);
        errorMessageView.setPadding(0, errorMessageTopMargin, 0, 0);
        // Frozen text is saved in the TextView's own state; only the error view's state is kept in
        // SavedState.
        errorMessageView.setFreezesText(true);

        warningMessageView = new TextView(context);
        warningMessageView.setTextAppearance(StyleIds.Body_Small_Warning);

        warningMessageView.setPadding(0, errorMessageTopMargin, 0, 0);
        warningMessageView.setFreezesText(true);

        final LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(errorMessageView, linearParams);
        addView(warningMessageView, linearParams);

        // A field built from code gets no XML values, so its message stays empty and its state
        // stays null.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BaseDbxInputField);
            setErrorMessage(a.getString(StyleableIds.BaseDbxInputField_errorMessage));
            // fromValue maps the XML integer onto a constant, for example 1 to ERROR; when the
            // attribute is absent, NONE's value 0 is the default.
            setErrorState(ErrorState.fromValue(
                    a.getInt(
                            StyleableIds.BaseDbxInputField_errorState,
                            ErrorState.NONE.getValue()
                    )
            ));
            // Routed through this class's override so that the children just added are enabled or
            // disabled too.
            setEnabled(a.getBoolean(StyleableIds.BaseDbxInputField_android_enabled, true));
            a.recycle();

            final TypedArray underlyingAttrs = context.obtainStyledAttributes(attrs, StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText);

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_inputType)) {
                // Keep the flags the edit text already has
                final int existingInputType = underlyingEditText.getInputType();
                final int specifiedInputType = underlyingAttrs.getInt(
                        StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_inputType, 0);
                // Example: an existing type of 0x20001 (text class with the multi-line flag) and a
                // specified 2 (number class) give (0x20001 & 0x00fff000) | 2 = 0x20002, a number
                // type that keeps the multi-line flag.
                underlyingEditText.setInputType(
                        (existingInputType & InputType.TYPE_MASK_FLAGS) | specifiedInputType);
            }

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_imeOptions)) {
                underlyingEditText.setImeOptions(underlyingAttrs.getInt(
                        StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_imeOptions, 0));
            }

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_hint)) {
                underlyingEditText.setHint(underlyingAttrs.getString(
                    StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_hint));
            }

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_inputTextColorHint)) {
                underlyingEditText.setHintTextColor(underlyingAttrs.getInt(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_inputTextColorHint, 0));
            }

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_selectAllOnFocus)) {
                underlyingEditText.setSelectAllOnFocus(
                        underlyingAttrs.getBoolean(
                                StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_selectAllOnFocus, false));
            }

            if (underlyingAttrs.hasValue(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_background)) {
                underlyingEditText.setBackground(underlyingAttrs.getDrawable(StyleableIds.DbxInputFieldAttributesToPassToUnderlyingEditText_android_background));
            }

            underlyingAttrs.recycle();
        }

        // Settles both message lines and the edit text's state even when no attributes were
        // supplied.
        updateMessageVisibility();
    }

    /**
     * With ERROR set but empty text, both lines stay hidden, yet the edit text still receives
     * ERROR.
     */
    public final void updateMessageVisibility() {

        // Messages are only shown for the matching state and when they have text
        if (errorState == ErrorState.ERROR  && !Strings.isNullOrEmpty(errorMessageView.getText().toString())) {
            errorMessageView.setVisibility(View.VISIBLE);
            // Passes the shown message text to ViewCompat.setStateDescription each time a message
            // becomes visible.
            ViewCompat.setStateDescription(this, errorMessageView.getText());
        } else {
            errorMessageView.setVisibility(View.GONE);
        }

        if (errorState == ErrorState.WARN && !Strings.isNullOrEmpty(warningMessageView.getText().toString())) {
            warningMessageView.setVisibility(View.VISIBLE);
            ViewCompat.setStateDescription(this, warningMessageView.getText());
        } else {
            warningMessageView.setVisibility(View.GONE);
        }

        underlyingEditText.setErrorState(errorState);
    }

    public T getUnderlyingEditText() {
        return underlyingEditText;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState; any other Parcelable fails this
        // cast.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        errorState = SavedState.getErrorState(savedState);
        underlyingEditText.onRestoreInstanceState(SavedState.getEditTextState(savedState));
        // The warning view always holds the same text as the error view, so it is copied from it.
        errorMessageView.onRestoreInstanceState(SavedState.getErrorMessageState(savedState));
        warningMessageView.setText(errorMessageView.getText());

        // Runs last so that visibility reflects both the restored state and the copied text.
        updateMessageVisibility();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // The edit text's and error view's states are nested inside this field's state, so they
        // are restored together in onRestoreInstanceState.
        return new SavedState(
                superState,
                errorState,
                underlyingEditText.onSaveInstanceState(),
                errorMessageView.onSaveInstanceState()
        );
    }

    public static class SavedState extends BaseSavedState {

        public final ErrorState errorState;
        public final Parcelable editTextState;
        public final Parcelable errorMessageState;

        public SavedState(
                Parcelable superState,
                ErrorState errorState,
                Parcelable editTextState,
                Parcelable errorMessageState) {
            super(superState);
            this.errorState = errorState;
            this.editTextState = editTextState;
            this.errorMessageState = errorMessageState;
        }

        /**
         * Reads in the same order writeToParcel writes: the state name, the edit text state, then
         * the message state.
         */
        public SavedState(Parcel in) {
            super(in);
            // Stored by enum name, so renaming a constant breaks reading older parcels; a null
            // errorState is stored as a null string.
            final String errorStateName = in.readString();
            errorState = errorStateName == null ? null : ErrorState.valueOf(errorStateName);
            // The class's own loader is passed so the nested Parcelable classes can be resolved.
            editTextState = in.readParcelable(getClass().getClassLoader());
            errorMessageState = in.readParcelable(getClass().getClassLoader());
        }

        public static ErrorState getErrorState(SavedState savedState) {
            return savedState.errorState;
        }

        public static Parcelable getEditTextState(SavedState savedState) {
            return savedState.editTextState;
        }

        public static Parcelable getErrorMessageState(SavedState savedState) {
            return savedState.errorMessageState;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(errorState == null ? null : errorState.name());
            dest.writeParcelable(editTextState, 0);
            dest.writeParcelable(errorMessageState, 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {return new SavedState(in);}
            public SavedState[] newArray(int size) {return new SavedState[size];}
        };
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Uses an explicit stack, so every descendant at any depth (container, edit text and
        // message lines) is reached.
        super.setEnabled(enabled);

        // walk all descendants with a stack, and don't set enabled on this view again
        final LinkedList<View> stack = new LinkedList<View>();
        stack.push(this);
        View v;
        while (!stack.isEmpty()) {
            v = stack.pop();
            if (v instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) v;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    stack.push(parent.getChildAt(i));
                }
            }
            if (v != this) v.setEnabled(enabled);
        }

    }

    /**
     * Both lines always get the same text, and errorState decides which of them, if either, is
     * shown.
     */
    public void setErrorMessage(String errorMessage) {
        errorMessageView.setText(errorMessage);
        warningMessageView.setText(errorMessage);
        updateMessageVisibility();
    }

    public void setErrorMessage(int errorMessageId) {
        errorMessageView.setText(errorMessageId);
        warningMessageView.setText(errorMessageId);
        updateMessageVisibility();
    }

    public void setErrorState(ErrorState errorState) {
        this.errorState = errorState;
        updateMessageVisibility();
    }

    /**
     * Called once from init; it must return a new edit text that init then adds to the container.
     */
    public abstract T createUnderlyingEditText(Context context);

    public static interface ErrorStateHolder {

        void setErrorState(ErrorState errorState);

        public static enum ErrorState {

            NONE(0),
            ERROR(1),
            WARN(2);

            /**
             * Maps each constant's integer value to the constant; filled in the static block once
             * all constants exist.
             */
            private static Map<Integer, ErrorState> map = new HashMap();

            static {
                for (ErrorState errorState : values()) {
                    map.put(errorState.getValue(), errorState);
                }
            }

            private final int mValue;

            private ErrorState(int value) {
                mValue = value;
            }

            /**
             * Returns a new array on each call, so callers may change it freely.
             */
            public static ErrorState[] allStates() {
                return new ErrorState[]{NONE, ERROR, WARN};
            }

            /**
             * Returns null for any value without a constant, for example 3.
             */
            public static ErrorState fromValue(int value) {
                return map.get(value);
            }

            public int getValue() {
                return mValue;
            }

        }

    }

}
