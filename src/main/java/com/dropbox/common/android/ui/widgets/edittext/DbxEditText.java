/*
 * An EditText that applies one fixed text appearance and the regular font, and hands its drawable
 * state, saved state, underline and validation state to an EditTextStyleHelper. It implements
 * DrawableStateHost so the helper can call back into the default View drawable-state methods.
 */
package com.dropbox.common.android.ui.widgets.edittext;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.dropbox.common.android.ui.widgets.edittext.BaseDbxInputField.ErrorStateHolder.ErrorState;
import app.design.resources.StyleIds;
import valsavik.typeface.FontCache;
import valsavik.typeface.FontCache.FontWeight;

public final class DbxEditText extends EditText implements EditTextStyleHelper.DrawableStateHost {

    public DbxEditText(Context context) {
        super(context);

        setTextAppearance(textStyle);
        FontCache.applyTypeface(this, context, FontWeight.REGULAR);
    }

    public DbxEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextAppearance(textStyle);
        FontCache.applyTypeface(this, context, FontWeight.REGULAR);
    }

    public DbxEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextAppearance(textStyle);
        FontCache.applyTypeface(this, context, FontWeight.REGULAR);
    }

    /**
     * Exposes the default drawable state methods to {@link EditTextStyleHelper.DrawableStateHost}.
     */

    @Override
    public int[] superOnCreateDrawableState(int extraSpace) {
        // Calls EditText's implementation directly, bypassing the override below, so the helper
        // can get the base state without recursing back into itself.
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public void superMergeDrawableStates(int[] baseState, int[] additionalState) {
        View.mergeDrawableStates(baseState, additionalState);
    }

    /*
     * Delegates to the style helper once it exists; the super constructor calls this before that.
     */

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        return textDecorator == null ? super.onCreateDrawableState(extraSpace)
                : textDecorator.createDrawableState(extraSpace);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The helper receives the full saved state, and only what restoreState returns is passed
        // on to EditText.
        super.onRestoreInstanceState(textDecorator.restoreState(state));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // EditText's state is handed to the helper, which returns the Parcelable that actually
        // gets saved.
        return textDecorator.saveState(super.onSaveInstanceState());
    }

    public void setUnderlined(boolean underlined) {
        textDecorator.setUnderlineVisible(underlined);
    }

    @Override
    public void setErrorState(ErrorState errorState) {
        // Called by BaseDbxInputField whenever its own error state changes.
        textDecorator.setValidationState(errorState);
    }

    /** The styleguide font/text size for DbxEditTexts */
    public static final int textStyle = StyleIds.Body_Large;

    /**
     * Field initializers run after EditText's constructor returns but before each constructor
     * body, so the helper already exists for every call made after construction.
     */
    public final EditTextStyleHelper<DbxEditText> textDecorator =
            new EditTextStyleHelper<DbxEditText>(this);
}
