/*
 * Builds a grid cell as a FrameLayout that inflates one child layout and keeps references to its
 * title, primary icon, control image, star, multiselect checkbox, progress bar and status image.
 * Most setters act on one of those views and make it visible as a side effect, while passing null
 * to an icon setter hides that icon. Several divider, subtitle, switch, checkbox-control and
 * right-text methods have empty bodies or throw UnsupportedOperationException. The control image's
 * touch area is widened in a runnable posted to its parent, so the sizes are read later and not
 * during construction.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dropbox.common.android.ui.elements.DbxCircularProgressBar;
import com.dropbox.common.android.ui.widgets.LayeredImageView;

import androidx.core.content.ContextCompat;
import app.design.resources.ColorIds;
import app.design.resources.StyleIds;
import androidx.core.content.res.ResourcesCompat;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.DrawableResources;
import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import androidx.core.widget.TextViewCompat;
import valsavik.util.ViewUtils;

public final class DbxGridItem extends FrameLayout {

    public enum TitleStyle {
        BUTTON_STYLE, TEXT_STYLE
    }

    public final TextView titleView;
    public final LinearLayout primaryContainer;
    public final LayeredImageView primaryIconView;
    public final ImageView controlImageView;
    public final ImageView starImageView;
    public final CheckBox multiselectCheckBox;
    public final DbxCircularProgressBar progressBar;
    public final ImageSlot extraRightIcon;

    // Border thickness for primary icon
    public float borderThickness;

    public DbxGridItem(Context context) {
        this(context, null);
    }

    public DbxGridItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot false and then added, so parent is the inflated
     * root and every lookup goes through it. An id missing from that layout makes findViewById
     * return null, and the later calls on that view throw NullPointerException.
     */
    public DbxGridItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.requireNonNull(context);

        // Inflate the layout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View parent = layoutInflater.inflate(LayoutResources.dbx_grid_item, this, false);
        addView(parent);

        // Find views
        titleView = (TextView) parent.findViewById(IdResources.title);
        // A single line with a middle ellipsis keeps both the start and the end of a long title
        // visible.
        final int titleViewMaxLines = 1;
        titleView.setMaxLines(titleViewMaxLines);
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        primaryContainer = (LinearLayout) parent.findViewById(IdResources.primaryContainer);
        primaryIconView = (LayeredImageView) parent.findViewById(IdResources.primaryImage);
        controlImageView = (ImageView) parent.findViewById(IdResources.controlImage);
        starImageView = (ImageView) parent.findViewById(IdResources.starImage);
        multiselectCheckBox = (CheckBox) parent.findViewById(IdResources.multiselectCheckbox);
        progressBar = (DbxCircularProgressBar) parent.findViewById(IdResources.progressBar);
        extraRightIcon = ImageSlot.ofImageView((ImageView) parent.findViewById(IdResources.statusImage));

        // Set up state
        setDefaultBackground();
        expandTouchTarget();

        setTitleStyle(TitleStyle.TEXT_STYLE);

        // Read once at construction. setPrimaryIconBorderEnabled passes the current value, so a
        // change to this field takes effect on the next call.
        borderThickness = getResources().getDimensionPixelSize(DimenIds.grid_view_primary_icon_border_thickness);
    }

    /**
     * The work is posted so it runs after construction, when the item width and the control's hit
     * rect can be measured.
     */
    public final void expandTouchTarget() {
        // Widen the control's touch target to the item width and the hit box height
        final View parent = (View)controlImageView.getParent();
        parent.post(new Runnable() {
            public void run() {
                Rect viewRect = new Rect();
                controlImageView.getHitRect(viewRect);
                final int hitBoxMaxSize = getResources().getDimensionPixelSize(DimenIds.grid_view_info_pane_hit_box_size);

                // The hit rect grows evenly on each side. With an item width of 200 and a 48-wide
                // control, extraWidth is 76 and the rect becomes 200 wide. With a hit box size of
                // 64 and a 24-high control, extraHeight is 20 and the rect becomes 64 tall. A zero
                // or negative extra leaves that axis unchanged, and integer division drops a pixel
                // when the difference is odd.
                int extraWidth = (getWidth() - viewRect.width()) / 2;
                int extraHeight = (hitBoxMaxSize - viewRect.height()) / 2;
                if (extraWidth > 0) {
                    viewRect.left -= extraWidth;
                    viewRect.right += extraWidth;
                }
                if (extraHeight > 0) {
                    viewRect.top -= extraHeight;
                    viewRect.bottom += extraHeight;
                }
                // getHitRect gives the rect in the parent's coordinates, which is what a
                // TouchDelegate set on that parent expects. Each call replaces the parent's
                // previous delegate.
                parent.setTouchDelegate(new TouchDelegate(viewRect, controlImageView));
            }
        });
    }

    /**
     * Along with hiding the view, it clears the click listener and, for compound buttons, the
     * checked-change listener. A hidden view therefore keeps no callbacks, and listeners must be
     * set again after it is shown.
     */
    public static void hideView(View view) {
        view.setVisibility(GONE);
        view.setOnClickListener(null);
        if (view instanceof CompoundButton) {
            CompoundButton compoundButton = (CompoundButton) view;
            compoundButton.setOnCheckedChangeListener(null);
        }
    }

    /**
     * True when primaryIconView.containsDrawable accepts the drawable. verifyDrawable relies on
     * this so callbacks from the icon's drawables are accepted by this view.
     */
    public final boolean isPrimaryIconDrawable(Drawable drawable) {
        ViewUtils.requireNonNull(drawable);
        return primaryIconView.containsDrawable(drawable);
    }

    @Nullable
    public View getRightSideView() {
        // INVISIBLE still counts as present; only GONE returns null.
        if (controlImageView.getVisibility() != GONE) {
            return controlImageView;
        }
        return null;
    }

    /**
     * Clears the item's own background and puts the rounded ripple on primaryContainer, so press
     * feedback is drawn on the container only.
     */
    public void setDefaultBackground() {
        setBackground(null);
        primaryContainer.setBackgroundResource(DrawableResources.ripple_bounded_rounded_corners_light_bg);
    }

    /**
     * Both divider setters have empty bodies, and getDivider always returns null.
     */
    public void setDivider(int resid) {
    }

    public void setDivider(Drawable divider) {
    }

    public View getView() {
        return this;
    }

    @Nullable
    public Drawable getDivider() {
        return null;
    }

    @NonNull
    public Drawable getPrimaryIcon() {
        return primaryIconView.getDrawable();
    }

    @NonNull
    public ImageView getPrimaryIconImageView() {
        return primaryIconView;
    }

    /**
     * Returns 0 whenever the bar is GONE, whatever progress it last held.
     */
    public int getProgress() {
        return progressBar.getVisibility() != GONE ? progressBar.getProgress() : 0;
    }

    @Nullable
    public Drawable getRightIcon() {
        return controlImageView.getDrawable();
    }

    /**
     * The checkbox-control, switch and right-text methods here always throw
     * UnsupportedOperationException, so callers holding a grid item must not use them.
     */
    public void setControlCheckBoxChecked(boolean checked) {
        throw new UnsupportedOperationException();
    }

    public void setControlCheckBoxContentDescription(CharSequence contentDescription) {
        throw new UnsupportedOperationException();
    }

    public void setControlSwitchEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    public void setControlSwitchChecked(boolean checked) {
        throw new UnsupportedOperationException();
    }

    /**
     * The title color, subtitle color and subtitle text setters have empty bodies, and
     * getSubtitleText returns null.
     */
    public void setSubtitleTextColor(ColorStateList color) {
    }

    public void setTitleTextColor(ColorStateList color) {
    }

    public void setSubtitleText(int resid) {
    }

    public void setSubtitleText(CharSequence text) {
    }

    public void setCheckboxChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    public CharSequence getRightText() {
        throw new UnsupportedOperationException();
    }

    public void setRightText(int resid) {
        throw new UnsupportedOperationException();
    }

    public void setRightText(CharSequence text) {
        throw new UnsupportedOperationException();
    }

    public void setRightTextOnClickListener(@Nullable View.OnClickListener listener) {
        throw new UnsupportedOperationException();
    }

    public void setRightTextColor(int color) {
        throw new UnsupportedOperationException();
    }

    public void setRightTextEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean verifyDrawable(Drawable drawable) {
        ViewUtils.requireNonNull(drawable);
        // Accepting the primary icon's drawables as well as the superclass's lets their
        // invalidations redraw this item.
        return isPrimaryIconDrawable(drawable) || super.verifyDrawable(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Mirrors the enabled flag onto the title so state-dependent text colors on it follow the
        // item.
        setEnabledAppearance(enabled);
    }

    public void setEnabledAppearance(boolean enabled) {
        titleView.setEnabled(enabled);
    }

    /**
     * Shows the bar without changing indeterminate mode; setProgress is what switches it to
     * determinate.
     */
    public void setMaxProgress(int maxProgress) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setMax(maxProgress);
    }

    public void setMultiselectCheckboxChecked(boolean checked) {
        multiselectCheckBox.setChecked(checked);
    }

    /**
     * Makes the checkbox visible even when the listener is null.
     */
    public void setMultiselectCheckboxOnClickListener(@Nullable View.OnClickListener listener) {
        multiselectCheckBox.setVisibility(VISIBLE);
        multiselectCheckBox.setOnClickListener(listener);
    }

    public void setMultiselectCheckboxVisibility(int visibility) {
        multiselectCheckBox.setVisibility(visibility);
    }

    /**
     * Null clears and hides the icon, and a non-null drawable shows it again. The background and
     * color-filter setters also force the icon visible, so they can show an icon hidden here.
     */
    public void setPrimaryIcon(@Nullable Drawable drawable) {
        if (drawable == null) {
            primaryIconView.setImageDrawable(null);
            primaryIconView.setVisibility(GONE);
        } else {
            primaryIconView.setVisibility(VISIBLE);
            primaryIconView.setImageDrawable(drawable);
        }
    }

    /**
     * Applies only to the view that extraRightIcon reports as visible. When none is visible, the
     * description is dropped.
     */
    public void setExtraRightIconContentDescription(@Nullable String contentDescription) {
        View view = extraRightIcon.getVisibleView();
        if (view != null) {
            view.setContentDescription(contentDescription);
        }
    }

    public void setPrimaryIcon(int resid) {
        setPrimaryIcon(ContextCompat.getDrawable(getContext(), resid));
    }

    public void setPrimaryIconBackground(@Nullable Drawable background) {
        primaryIconView.setVisibility(VISIBLE);
        primaryIconView.setBackground(background);
    }

    public void setPrimaryIconBackgroundColor(@ColorInt int color) {
        primaryIconView.setVisibility(VISIBLE);
        primaryIconView.setBackgroundColor(color);
    }

    public void setPrimaryIconBorderEnabled(boolean enabled) {
        primaryIconView.setBorderEnabled(enabled, borderThickness);
    }

    public void setPrimaryIconColorFilter(@Nullable ColorFilter colorFilter) {
        primaryIconView.setVisibility(VISIBLE);
        primaryIconView.setColorFilter(colorFilter);
    }

    public void setPrimaryIconColorFilter(@ColorInt int color, @NonNull PorterDuff.Mode mode) {
        ViewUtils.requireNonNull(mode);
        primaryIconView.setVisibility(VISIBLE);
        primaryIconView.setColorFilter(color, mode);
    }

    public void setPrimaryIconPadding(int left, int top, int right, int bottom) {
        primaryIconView.setPadding(left, top, right, bottom);
    }

    public void setPrimaryIconScaleType(ImageView.ScaleType scaleType) {
        primaryIconView.setVisibility(VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setProgress(progress);
    }

    public void setProgressIndeterminate() {
        progressBar.setVisibility(VISIBLE);
        progressBar.setIndeterminate(true);
    }

    /**
     * Null goes through hideView, which also clears the control's click listener, so the listener
     * must be set again once an icon returns. A non-null drawable only shows the control and sets
     * the image.
     */
    public void setRightIcon(@Nullable Drawable drawable) {
        if (drawable == null) {
            controlImageView.setImageDrawable(null);
            hideView(controlImageView);
        } else {
            controlImageView.setVisibility(VISIBLE);
            controlImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Null removes the multiselect checkbox and its descendants from accessibility and blanks its
     * description, but leaves the control image's description as it was. A non-null value goes to
     * both the checkbox and the control image.
     */
    public void setRightIconContentDescription(@Nullable String contentDescription) {
        if (contentDescription == null) {
            multiselectCheckBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            multiselectCheckBox.setContentDescription("");
        } else {
            multiselectCheckBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            multiselectCheckBox.setContentDescription(contentDescription);
            controlImageView.setContentDescription(contentDescription);
        }
    }

    public void setRightIconEnabled(boolean enabled) {
        controlImageView.setVisibility(VISIBLE);
        controlImageView.setEnabled(enabled);
    }

    public void setRightIconOnClickListener(@Nullable View.OnClickListener listener) {
        controlImageView.setVisibility(VISIBLE);
        controlImageView.setOnClickListener(listener);
    }

    public void setRightIconVisibility(int visibility) {
        controlImageView.setVisibility(VISIBLE);
        controlImageView.setVisibility(visibility);
    }

    public void setRightIcon(int resid) {
        setRightIcon(ContextCompat.getDrawable(getContext(), resid));
    }

    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public CharSequence getSubtitleText() {
        return null;
    }

    public void setSubtitleContentDescription(@Nullable String contentDescription) {
    }

    public void setThirdRow(CharSequence text, Boolean textIsFaint) {
    }

    /**
     * Visibility follows the drawable: null hides the star view.
     */
    public void setTitleRightIcon(@Nullable Drawable drawable) {
        starImageView.setImageDrawable(drawable);
        starImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Resolves the drawable with the current theme so any theme attributes inside it are applied.
     */
    public void setTitleRightIcon(int resId) {
        setTitleRightIcon(ResourcesCompat.getDrawable(getResources(), resId, getContext().getTheme()));
    }

    /**
     * BUTTON_STYLE applies a button text appearance with a filled color background. Any other
     * value, including null, falls through to the plain text appearance and removes the
     * background. The constructor applies TEXT_STYLE, so every item starts plain.
     */
    public void setTitleStyle(TitleStyle titleStyle) {
        if (titleStyle == TitleStyle.BUTTON_STYLE) {
            TextViewCompat.setTextAppearance(titleView, StyleIds.DigButton_Contained_Opacity);
            int color = getResources().getColor(ColorIds.color__opacity__stateful__button, null);
            titleView.setBackgroundColor(color);
        } else {
            TextViewCompat.setTextAppearance(titleView, StyleIds.Body_Small_Faint_SingleLine);
            titleView.setBackground(null);
        }
    }

    public void setTitleText(int resid) {
        titleView.setText(resid);
    }

    public void setTitleText(@Nullable CharSequence text) {
        titleView.setText(text);
    }
}
