/*
 * Lays out one list row as a custom ViewGroup with a left slot (primary icon or avatar), a text
 * column (title, an under-title view that is either a subtitle or a progress bar, and an optional
 * third row), and on the right an optional extra icon plus one control (icon, text, switch,
 * checkbox or button). Apart from the title and the extra icon, child views are created on first
 * use by the ensure methods. Each ensure method hides the view that currently holds the same slot,
 * adds its own view once with fixed margins, shows it and recomputes the automatic minimum height.
 * onMeasure and onLayout read the slots only through getLeftSideView, getViewUnderTitle and
 * getRightSideView, which return the first non-GONE view of each slot. initAttributes runs from
 * every constructor, creates the title view and applies XML attributes through the same public
 * setters that callers use.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dropbox.common.android.ui.components.controls.DbxSwitchBlue;
import com.dropbox.common.android.ui.elements.DbxHorizontalProgressBar;
import com.dropbox.common.avatar.view.AvatarView;

import app.design.resources.StyleIds;
import valsavik.util.ViewUtils;
import androidx.core.content.res.ResourcesCompat;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.DrawableResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleResources;
import valsavik.resourceids.StyleableIds;
import valsavik.typeface.FontCache;
import valsavik.spans.ColoredSpan;
import valsavik.ui.TextViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to standardize list items.  Supports 3 text rows, 1 icon on the left and various options on the right.
 */
public class DbxListItem extends ViewGroup implements ImageSlot.ImageViewFactory {

    /**
     * Describes a drawable painted over the left-side view. onLayout insets that view's rectangle
     * by the four margins and uses Gravity.apply to place the drawable at its intrinsic size
     * inside that rectangle. dispatchDraw draws it after the children, so drawable must be
     * non-null before either pass runs.
     */
    public static class ExtraIconSpec {
        public Drawable drawable;
        public int gravity, marginLeft, marginRight, marginTop, marginBottom;
    }
    /** Shared icon scale types. */
    public static final ScaleType[] SCALE_TYPES = new ScaleType[] {
        ScaleType.MATRIX,
        ScaleType.FIT_XY,
        ScaleType.FIT_START,
        ScaleType.FIT_CENTER,
        ScaleType.FIT_END,
        ScaleType.CENTER,
        ScaleType.CENTER_CROP,
        ScaleType.CENTER_INSIDE,
    };

    /**
     * Drawn along the bottom edge after the children. Its intrinsic height is added to the
     * measured row height.
     */
    public Drawable divider;
    /**
     * Created once in initAttributes and never replaced, so methods such as setTitleText and
     * setEnabledAppearance use it without a null check.
     */
    public AppCompatTextView titleView;
    /**
     * Fixed by the title style in initAttributes and reapplied by applySingleLine on every title
     * change.
     */
    public boolean titleSingleLine;
    public AppCompatTextView subtitleView;
    public boolean subtitleSingleLine;
    /**
     * Raw subtitle style attribute value. ensureSubtitle reads it only when it first creates
     * subtitleView, so changing it later does not restyle an existing subtitle.
     */
    public int subtitleStyle;
    public AppCompatTextView thirdRowView;
    /**
     * Explicit minimum height in pixels. A value of 0 lets updateMinHeight choose a height from
     * the current content.
     */
    public int minHeight;
    public ProgressBar progressBar;
    public ImageView primaryIconView;
    public ImageView rightIconView;
    public DbxSwitchBlue switchView;
    public CheckBox checkBox;
    public AppCompatTextView rightTextView;
    public AvatarView avatarView;
    public Button rightButton;

    /**
     * Holds the optional extra icon that sits left of the right-side control. This row serves as
     * its ImageView factory through create.
     */
    public final ImageSlot extraIconController = ImageSlot.ofFactory(this);
    /**
     * Dimension resource that updateMinHeight applied last, kept so identical choices skip the
     * setMinimumHeight call. -1 means none is applied, and it must stay -1 whenever minHeight is
     * non-zero.
     */
    public int minHeightRes = -1;

    /**
     * Drawables overlaid on the left view. hasDrawable searches this list by identity for
     * verifyDrawable.
     */
    public final List<ExtraIconSpec> extraIcons = new ArrayList<ExtraIconSpec>();
    /**
     * Scratch rectangles reused for every extra icon in each layout pass. iconBounds holds the
     * inset left-view area, and iconDrawBounds receives the Gravity.apply result.
     */
    public Rect iconBounds = new Rect();
    public Rect iconDrawBounds = new Rect();

    /**
     * Create a list item.
     *
     * @param context The current context.
     */
    public DbxListItem(Context context) {
        super(context);
        // initAttributes creates titleView, so every constructor calls it before anything else can
        // touch the title.
        initAttributes(context, null);
    }

    /**
     * Create a listitem.
     *
     * @param context The current context.
     * @param attrs Attributes for this item.
     */
    public DbxListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Create a listitem.
     *
     * @param context The current context.
     * @param attrs Attributes for this item.
     * @param defStyle The style to apply to the item.
     */
    public DbxListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * A padding of exactly 0 counts as unset and falls back to half the global padding, so padding
     * cannot request a zero bottom inset.
     */
    private int getDefaultPaddingBottom() {
        if (getPaddingBottom() != 0) {
            return getPaddingBottom();
        }
        return getResources().getDimensionPixelSize(DimenIds.global_padding_half);
    }

    /**
     * Uses the same fallback as the bottom: a zero top padding becomes half the global padding,
     * both when measuring and when laying out.
     */
    private int getDefaultPaddingTop() {
        if (getPaddingTop() != 0) {
            return getPaddingTop();
        }
        return getResources().getDimensionPixelSize(DimenIds.global_padding_half);
    }

    /**
     * If both the primary icon and the avatar are not GONE, the primary icon wins. The ensure
     * methods normally keep only one of them visible.
     */
    private View getLeftSideView() {
        if (primaryIconView != null && primaryIconView.getVisibility() != View.GONE) {
            return primaryIconView;
        } else if (avatarView != null && avatarView.getVisibility() != View.GONE) {
            return avatarView;
        }
        return null;
    }

    /**
     * The subtitle and the progress bar share the row under the title. The subtitle wins if both
     * are not GONE.
     */
    private View getViewUnderTitle() {
        if (subtitleView != null && subtitleView.getVisibility() != View.GONE) {
            return subtitleView;
        } else if (progressBar != null && progressBar.getVisibility() != View.GONE) {
            return progressBar;
        }
        return null;
    }

    /**
     * Besides hiding the view, this drops its click and checked-change listeners, so a control
     * swapped out of its slot delivers no more callbacks. Callers must set listeners again after
     * the view is ensured again. A null view fails checkNotNull.
     */
    public static void hideView(View view) {
        ViewUtils.checkNotNull(view);
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
        if (view instanceof CompoundButton) {
            ((CompoundButton)view).setOnCheckedChangeListener(null);
        }
    }

    /**
     * Shared by initAttributes, for the title color attribute, and by setTitleTextColor.
     */
    private void setTitleColor(ColorStateList color) {
        titleView.setTextColor(color);
    }

    /**
     * Factory called through extraIconController. It builds a centred, padded ImageView sized from
     * the extra right icon dimensions, with equal margins on all four sides.
     */
    @Override
    public ImageView create(ViewGroup parent) {
        final ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ScaleType.CENTER);
        final Resources r = parent.getResources();
        final int extraPadding = r.getDimensionPixelSize(DimenIds.dbx_list_item_extra_right_icon_padding);
        view.setPadding(extraPadding, extraPadding, extraPadding, extraPadding);

        final MarginLayoutParams params = new MarginLayoutParams(
            r.getDimensionPixelSize(DimenIds.dbx_list_item_extra_right_icon_width),
            r.getDimensionPixelSize(DimenIds.dbx_list_item_extra_right_icon_height));
        final int margin = r.getDimensionPixelSize(DimenIds.dbx_list_item_extra_right_icon_margin);
        params.setMargins(margin, margin, margin, margin);
        // The view is attached here, so the caller gets a child that already carries
        // MarginLayoutParams, which measureChild and layoutChild cast to.
        parent.addView(view, params);
        return view;
    }

    /**
     * True only when the subtitle (not the progress bar) holds the under-title slot and the third
     * row is VISIBLE. An INVISIBLE third row does not count.
     */
    public final Boolean hasSubtitleAndThirdRow() {
        View underView = getViewUnderTitle();
        return (underView != null && underView == subtitleView && thirdRowView != null && thirdRowView.getVisibility() == View.VISIBLE);
    }

    /**
     * Any one of these selects the two-line minimum height: some view under the title, an avatar
     * on the left, or any right-side control. A primary icon on its own does not.
     */
    public final Boolean isTwoLineLayout() {
        View underView = getViewUnderTitle();
        return ((underView != null && underView == subtitleView)
            || (underView != null && underView == progressBar)
            || (avatarView != null && getLeftSideView() == avatarView)
            || getRightSideView() != null);
    }

    /**
     * Centres a child of the given size in the span from top to bottom, then shifts it by
     * marginTop minus marginBottom. Example: size 40, top 8 and bottom 72 give 8 + (64 - 40) / 2 =
     * 20, and margins of 4 and 0 make it 24. If size exceeds the span, the offset is negative and
     * the child starts above top.
     */
    public final int computeCenteredTop(int size, int top, int bottom, int marginTop, int marginBottom) {
        // centers vertically in the given space each child
        final int space = (bottom - top);
        return top + (space - size) / 2 + marginTop - marginBottom;
    }

    /**
     * Children are drawn first, then each overlay drawable at the bounds set in onLayout, then the
     * divider, so both of these appear above the children.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final int count = extraIcons.size();
        for (int i = 0; i < count; i++) {
            extraIcons.get(i).drawable.draw(canvas);
        }
        if (divider != null) {
            divider.draw(canvas);
        }
    }

    /**
     * Moves the avatar into the left slot. A visible primary icon is hidden and its listeners are
     * cleared; the avatar is created once with the icon container size and the inner horizontal
     * padding as left margin, then shown. The avatar alone is enough to select the two-line
     * height.
     */
    public final void ensureAvatarView() {
        final View leftView = getLeftSideView();
        if (leftView != null && leftView != avatarView) {
            hideView(leftView);
        }

        if (avatarView == null) {
            Resources r = getResources();
            avatarView = new AvatarView(getContext());
            final MarginLayoutParams params = new MarginLayoutParams(
                r.getDimensionPixelSize(DimenIds.dbx_list_item_icon_container_width),
                r.getDimensionPixelSize(DimenIds.dbx_list_item_icon_container_height));
            params.leftMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_horizontal_inner_padding);
            addView(avatarView, params);
        }

        avatarView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Swaps the button into the right slot like the other right-side ensures. The button is
     * inflated without attaching it, then added with fresh MarginLayoutParams: the progress
     * margins vertically and the inner padding horizontally.
     */
    public final void ensureRightButton() {
        final View rightView = getRightSideView();
        if (rightView != null && rightView != rightButton) {
            hideView(rightView);
        }

        if (rightButton == null) {
            rightButton = (Button) LayoutInflater.from(getContext()).inflate(LayoutResources.dbx_list_item_button, this, false);
            final MarginLayoutParams params = new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = getResources().getDimensionPixelSize(DimenIds.dbx_list_item_progress_top_margin);
            params.bottomMargin = getResources().getDimensionPixelSize(DimenIds.dbx_list_item_progress_bottom_margin);
            params.rightMargin = getResources().getDimensionPixelSize(DimenIds.dbx_list_item_horizontal_inner_padding);
            params.leftMargin = getResources().getDimensionPixelSize(DimenIds.dbx_list_item_horizontal_inner_padding);
            addView(rightButton, params);
        }

        rightButton.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Replaces any other right-side control with the checkbox. The DbxCheckBox style reaches the
     * checkbox by wrapping its context in a ContextThemeWrapper.
     */
    public final void ensureCheckBox() {
        final View rightView = getRightSideView();
        if (rightView != null && rightView != checkBox) {
            hideView(rightView);
        }

        if (checkBox == null) {
            checkBox = new CheckBox(new ContextThemeWrapper(getContext(), StyleResources.DbxCheckBox));
            final MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(checkBox, params);
        }

        checkBox.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Return the avatar view in this list view, creating an empty one if necessary.
     *
     * @return The avatar view.
     */
    public AvatarView getAvatarView() {
        // Because this goes through ensureAvatarView, it hides a visible primary icon as a side
        // effect.
        ensureAvatarView();
        return avatarView;
    }

    /**
     * Return a divider drawable.
     *
     * @return A drawable.
     */
    public Drawable getDivider() {
        return divider;
    }

    /**
     * Return a primary icon drawable.
     *
     * @return A drawable.
     */
    public Drawable getPrimaryIcon() {
        return primaryIconView == null ? null : primaryIconView.getDrawable();
    }

    /**
     * Return the primary icon view in this list view, or null if none has been created.
     *
     * @return The image view or null.
     */
    public ImageView getPrimaryIconImageView() {
        return primaryIconView;
    }

    /**
     * Return the view's current progress.
     *
     * @return The view's progress.
     */
    public int getProgress() {
        // A missing or GONE bar reads as 0, whatever progress the bar still stores.
        if (progressBar == null || progressBar.getVisibility() == View.GONE) {
            return 0;
        }
        return progressBar.getProgress();
    }

    /**
     * Return the view's right icon.
     *
     * @return A drawable or null.
     */
    public Drawable getRightIcon() {
        return rightIconView == null ? null : rightIconView.getDrawable();
    }

    /**
     * Returns the first non-GONE control in the fixed order icon, text, switch, checkbox, button.
     * Measuring, layout and every right-side ensure method depend on this order when more than one
     * control is not GONE.
     */
    public View getRightSideView() {
        if (rightIconView != null && rightIconView.getVisibility() != View.GONE) {
            return rightIconView;
        } else if (rightTextView != null && rightTextView.getVisibility() != View.GONE) {
            return rightTextView;
        } else if (switchView != null && switchView.getVisibility() != View.GONE) {
            return switchView;
        } else if (checkBox != null && checkBox.getVisibility() != View.GONE) {
            return checkBox;
        } else if (rightButton != null && rightButton.getVisibility() != View.GONE) {
            return rightButton;
        }
        return null;
    }

    /**
     * Return the view's right text.
     *
     * @return A charsequence or null.
     */
    public CharSequence getRightText() {
        // Returns null when no right text view exists or it is GONE, even if a hidden view still
        // holds old text.
        if (rightTextView == null || rightTextView.getVisibility() == View.GONE) {
            return null;
        }
        return rightTextView.getText();
    }

    /**
     * Return the subtitle text of the view or null.
     *
     * @return A charsequence or null.
     */
    public CharSequence getSubtitleText() {
        // Same rule as getRightText: only a shown subtitle reports its text.
        if (subtitleView == null || subtitleView.getVisibility() == View.GONE) {
            return null;
        }
        return subtitleView.getText();
    }


    /**
     * Return the title text.
     *
     * @return THe title text.
     */
    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public View getView() {
        return this;
    }

    /**
     * Creates the right icon on first use with a fixed width and MATCH_PARENT height. onMeasure
     * later measures it again with an exact row height, so the icon fills the row vertically.
     */
    public final void ensureRightIcon() {
        final View rightView = getRightSideView();
        if (rightView != null && rightView != rightIconView) {
            hideView(rightView);
        }
        if (rightIconView == null) {
            final Resources r = getResources();
            rightIconView = new ImageView(getContext());
            rightIconView.setBackgroundResource(DrawableResources.ripple_unbounded_for_light_views);
            rightIconView.setScaleType(ScaleType.CENTER);
            final int rightIconWidth = r.getDimensionPixelSize(DimenIds.dbx_list_item_right_icon_width);
            final MarginLayoutParams params = new MarginLayoutParams(rightIconWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
            addView(rightIconView, params);
        }
        rightIconView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Left-slot counterpart of ensureAvatarView. It hides a visible avatar, creates the image view
     * once with CENTER_INSIDE scaling and the icon container size, then shows it. The primary
     * icon's left margin is the global padding, while the avatar uses the inner horizontal
     * padding.
     */
    public final void ensurePrimaryIcon() {
        final View leftView = getLeftSideView();
        if (leftView != null && leftView != primaryIconView) {
            hideView(leftView);
        }
        if (primaryIconView == null) {
            final Resources r = getResources();
            primaryIconView = new ImageView(getContext());
            primaryIconView.setScaleType(ScaleType.CENTER_INSIDE);

            final MarginLayoutParams params = new MarginLayoutParams(
                    r.getDimensionPixelSize(DimenIds.dbx_list_item_icon_container_width),
                    r.getDimensionPixelSize(DimenIds.dbx_list_item_icon_container_height));

            params.leftMargin = r.getDimensionPixelSize(DimenIds.global_padding);
            addView(primaryIconView, params);
        }

        primaryIconView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Hides a shown subtitle with a plain GONE, which keeps its listeners, unlike hideView. The
     * bar is added once, MATCH_PARENT wide, so it spans the text column between its horizontal
     * margins.
     */
    public final void ensureProgressBar() {
        final View underView = getViewUnderTitle();
        if (underView != null && underView != progressBar) {
            underView.setVisibility(View.GONE);
        }

        if (progressBar == null) {
            progressBar = DbxHorizontalProgressBar.inflate(getContext(), this);
            final Resources r = getResources();
            final MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_progress_top_margin);
            params.bottomMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_progress_bottom_margin);
            params.rightMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_horizontal_inner_padding);
            params.leftMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_horizontal_inner_padding);
            addView(progressBar, params);
        }

        progressBar.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * The right text is created once with the faint single-line appearance and only a right
     * margin.
     */
    public final void ensureRightText() {
        final View rightView = getRightSideView();
        if (rightView != null && rightView != rightTextView) {
            hideView(rightView);
        }

        if (rightTextView == null) {
            final Resources r = getResources();
            rightTextView = new AppCompatTextView(getContext());
            rightTextView.setTextAppearance(StyleIds.Body_Faint_SingleLine);
            final MarginLayoutParams params = new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            );
            params.rightMargin = r.getDimensionPixelSize(DimenIds.text_inner_padding);
            addView(rightTextView, params);
        }

        rightTextView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Only the true case does anything here. A false flag leaves the view's current line settings
     * untouched, including any max-lines limit set when the view was created. textView must be
     * non-null.
     */
    public final void applySingleLine(TextView textView, boolean isSingleLine) {
        ViewUtils.checkNotNull(textView);
        // Turn single line off and on again so that it is reapplied.
        if (isSingleLine) {
            textView.setSingleLine(false);
            textView.setSingleLine(true);
        }
    }

    /**
     * Takes the under-title slot for the subtitle. The subtitle copies the row's enabled state
     * when it is created, and setEnabledAppearance keeps it in step afterwards.
     */
    public final void ensureSubtitle() {
        final View underView = getViewUnderTitle();
        if (underView != null && underView != subtitleView) {
            underView.setVisibility(View.GONE);
        }

        if (subtitleView == null) {
            // Style values: 2 is small single line, 1 is up to two lines with an ellipsis, 3 is
            // unlimited lines, and any other value is the default single line. Each branch also
            // sets subtitleSingleLine for later applySingleLine calls.
            if (subtitleStyle == 2) {
                subtitleView = new AppCompatTextView(getContext());
                subtitleView.setTextAppearance(StyleIds.Body_Small_Faint_SingleLine);
                subtitleSingleLine = true;
            } else if (subtitleStyle == 1) {
                subtitleView = new AppCompatTextView(getContext());
                subtitleView.setTextAppearance(StyleIds.Body_Faint);
                TextViewExtensionsKt.setMaxLinesWithEllipsis(subtitleView, 2);
                subtitleSingleLine = false;
            } else if (subtitleStyle == 3) {
                subtitleView = new AppCompatTextView(getContext());
                subtitleView.setTextAppearance(StyleIds.Body_Faint);
                subtitleSingleLine = false;
            } else {
                subtitleView = new AppCompatTextView(getContext());
                subtitleView.setTextAppearance(StyleIds.Body_Faint_SingleLine);
                subtitleSingleLine = true;
            }

            final MarginLayoutParams params = new MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            );
            final Resources r = getResources();
            params.topMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_subtitle_top_margin);
            params.rightMargin = r.getDimensionPixelSize(DimenIds.global_padding);
            params.leftMargin = r.getDimensionPixelSize(DimenIds.global_padding);

            subtitleView.setEnabled(isEnabled());
            addView(subtitleView, params);
        }

        subtitleView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    public final void ensureSwitch() {
        final View rightView = getRightSideView();
        if (rightView != null && rightView != switchView) {
            hideView(rightView);
        }
        if (switchView == null) {
            switchView = new DbxSwitchBlue(getContext());
            final MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(switchView, params);
        }
        switchView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Unlike ensureSubtitle, this leaves the under-title view in place, because the third row
     * stacks below it. onMeasure and onLayout handle the third row only while some under-title
     * view exists.
     */
    public final void ensureThirdRow() {
        final View underView = getViewUnderTitle();

        if (thirdRowView == null) {
            thirdRowView = new AppCompatTextView(getContext());
            thirdRowView.setTextAppearance(StyleIds.Body_Small_Faint_SingleLine);
            subtitleSingleLine = true;

            final MarginLayoutParams params = new MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            );
            final Resources r = getResources();
            params.topMargin = r.getDimensionPixelSize(DimenIds.dbx_list_item_subtitle_top_margin);
            params.rightMargin = r.getDimensionPixelSize(DimenIds.global_padding);
            params.leftMargin = r.getDimensionPixelSize(DimenIds.global_padding);

            thirdRowView.setEnabled(isEnabled());
            addView(thirdRowView, params);
        }

        thirdRowView.setVisibility(View.VISIBLE);
        updateMinHeight();
    }

    /**
     * Positions children in local coordinates. The left view goes first and startingLeft advances
     * past its width and margins; the text column starts there; the right control sits flush with
     * the right padding and the extra icon goes just left of it. bottomPadding is a y coordinate
     * (height minus bottom padding), not an amount.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int startingLeft = getPaddingLeft();
        final int endingRight = r - l - getPaddingRight();
        final int topPadding = getDefaultPaddingTop();
        final int height = b - t;
        final int bottomPadding = height - getDefaultPaddingBottom();

        // Primary icon goes in the left-most spot
        View primaryIcon = getLeftSideView();
        if (primaryIcon != null) {
            layoutChild(primaryIcon, startingLeft, topPadding, endingRight, bottomPadding);
            final MarginLayoutParams params = (MarginLayoutParams) primaryIcon.getLayoutParams();
            startingLeft += primaryIcon.getMeasuredWidth() + params.leftMargin + params.rightMargin;

            // Overlay drawables are positioned only when a left view exists, and they follow that
            // view's final rectangle. Example: left view at (16,8)-(64,56), all margins 4, and a
            // 16x16 drawable with BOTTOM|RIGHT gravity give iconBounds (20,12)-(60,52), and
            // Gravity.apply places the drawable at (44,36)-(60,52).
            final int count = extraIcons.size();
            for (int i = 0; i < count; i++) {
                final ExtraIconSpec spec = extraIcons.get(i);
                final Drawable drawable = spec.drawable;
                final int dw = drawable.getIntrinsicWidth();
                final int dh = drawable.getIntrinsicHeight();
                iconBounds.set(
                    primaryIcon.getLeft() + spec.marginLeft,
                    primaryIcon.getTop() + spec.marginTop,
                    primaryIcon.getRight() - spec.marginRight,
                    primaryIcon.getBottom() - spec.marginBottom
                );
                Gravity.apply(spec.gravity, dw, dh, iconBounds, iconDrawBounds);
                drawable.setBounds(iconDrawBounds);
            }
        }

        // Title/subtitle stops at the next icon
        View underView = getViewUnderTitle();
        // Stacked case: the title, the under-title view and the optional third row are centred as
        // one block. The third row's margins are left out of totalHeight, just as onMeasure leaves
        // them out.
        if (underView != null) {
            final MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
            final MarginLayoutParams subParams = (MarginLayoutParams) underView.getLayoutParams();

            final int textHeight = titleView.getMeasuredHeight() + underView.getMeasuredHeight() +
                params.topMargin + params.bottomMargin + subParams.topMargin + subParams.bottomMargin;
            int totalHeight = textHeight;
            if (thirdRowView != null && thirdRowView.getVisibility() == View.VISIBLE) {
                totalHeight += thirdRowView.getMeasuredHeight();
            }

            // Example: a 72px row with top and bottom paddings of 8 gives the span 8 to 64. A 40px
            // block with zero margins starts at 8 + (56 - 40) / 2 = 16.
            final int topStart = computeCenteredTop(totalHeight, topPadding, bottomPadding, params.topMargin, params.bottomMargin);
            // The title's bottom margin is included in its slot, so the under-title view starts at
            // topEnd plus its own top margin.
            final int topEnd = topStart + titleView.getMeasuredHeight() + params.bottomMargin;
            titleView.layout(startingLeft + params.leftMargin, topStart,
                startingLeft + params.leftMargin + titleView.getMeasuredWidth(), topEnd);

            // topSubStart is the bottom edge of the under-title view. The third row begins there,
            // plus its top margin.
            final int topSubStart = topEnd + underView.getMeasuredHeight() + subParams.topMargin;
            underView.layout(startingLeft + subParams.leftMargin, topEnd + subParams.topMargin,
                startingLeft + subParams.leftMargin + underView.getMeasuredWidth(), topSubStart);

            if (thirdRowView != null && thirdRowView.getVisibility() == View.VISIBLE) {
                final MarginLayoutParams thirdParams = (MarginLayoutParams) thirdRowView.getLayoutParams();
                thirdRowView.layout(startingLeft + thirdParams.leftMargin, topSubStart + thirdParams.topMargin,
                        startingLeft + thirdParams.leftMargin + thirdRowView.getMeasuredWidth(),
                        topSubStart + thirdRowView.getMeasuredHeight() + thirdParams.topMargin);
            }

        } else {
            // With only a title, it is centred vertically like any single child, starting after
            // the left view.
            layoutChild(titleView, startingLeft, topPadding, endingRight, bottomPadding);
        }

        // Layout rightmost icons
        MarginLayoutParams params;
        // The right side is built from the right edge inward, so the control's position must be
        // known before the extra icon's.
        final View extraRightIcon = extraIconController.getVisibleView();
        int rightEdge = 0;
        final View rightView = getRightSideView();

        if (rightView != null) {
            params = (MarginLayoutParams) rightView.getLayoutParams();
            // Example: endingRight 1000 and a control 48 wide with margins of 16 and 16 give
            // rightEdge 920. layoutChild adds the left margin, so the control spans 936 to 984.
            rightEdge = endingRight - rightView.getMeasuredWidth() - params.leftMargin - params.rightMargin;

            layoutChild(rightView, rightEdge, topPadding, endingRight, bottomPadding);
        }

        if (extraRightIcon != null) {
            params = (MarginLayoutParams) extraRightIcon.getLayoutParams();
            int leftEdge = endingRight - extraRightIcon.getMeasuredWidth() - params.leftMargin - params.rightMargin;
            if (rightView != null) {
                // Next to a control, the extra icon ends exactly at rightEdge. With a 40px icon
                // and margin 8, leftEdge is 920 - 40 - 8 = 872, and layoutChild moves it to
                // 880..920. Without a control, the icon keeps both of its margins against
                // endingRight.
                leftEdge = rightEdge - extraRightIcon.getMeasuredWidth() - params.leftMargin;
            }
            layoutChild(extraRightIcon, leftEdge, topPadding, endingRight, bottomPadding);
        }

        if (divider != null) {
            // The divider spans the full width in local coordinates, 0 to r - l, along the bottom
            // edge. It is drawn in dispatchDraw after the children, so it is painted over them.
            divider.setBounds(0, height - divider.getIntrinsicHeight(), r - l, height);
        }
    }

    /**
     * The width is the size from widthMeasureSpec. The height is the tallest of the left view, the
     * extra icon, the right control and the text stack, plus the default paddings and the divider.
     * Each side element is measured first and its width plus margins is added to nonFrameWidth,
     * which the text views then treat as used width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int nonFrameWidth = getPaddingLeft() + getPaddingRight();
        int neededHeight = 0;

        // View used on the left hand side.
        View primaryIcon = getLeftSideView();
        if (primaryIcon != null) {
            measureChild(primaryIcon, widthMeasureSpec, nonFrameWidth, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) primaryIcon.getLayoutParams();
            nonFrameWidth += primaryIcon.getMeasuredWidth() + params.rightMargin + params.leftMargin;
            neededHeight = Math.max(primaryIcon.getMeasuredHeight(), neededHeight);
        }

        // Measure the icons before the control icon.
        final View extraRightIcon = extraIconController.getVisibleView();
        final boolean hasExtra = extraRightIcon != null;
        if (hasExtra) {
            measureChild(extraRightIcon, widthMeasureSpec, nonFrameWidth, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) extraRightIcon.getLayoutParams();
            nonFrameWidth += extraRightIcon.getMeasuredWidth() + params.rightMargin + params.leftMargin;
            neededHeight = Math.max(extraRightIcon.getMeasuredHeight(), neededHeight);
        }

        // Measure the control icon.
        final View rightView = getRightSideView();
        if (rightView != null) {
            measureChild(rightView, widthMeasureSpec, nonFrameWidth, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) rightView.getLayoutParams();
            nonFrameWidth += rightView.getMeasuredWidth() + params.rightMargin + params.leftMargin;
            neededHeight = Math.max(rightView.getMeasuredHeight(), neededHeight);
        }

        // Measure title and subtitle.
        int suggestedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // The text column is measured against an EXACTLY spec of the full width.
        // getChildMeasureSpec then gives MATCH_PARENT rows (subtitle, progress bar, third row)
        // exactly the width left after nonFrameWidth and their margins, and gives the WRAP_CONTENT
        // title at most that width.
        int textViewWidth = View.MeasureSpec.makeMeasureSpec(suggestedWidth, View.MeasureSpec.EXACTLY);
        measureChild(titleView, textViewWidth, nonFrameWidth, heightMeasureSpec, 0);
        View underView = getViewUnderTitle();

        // Stack the title and subtitle and compute the needed height;
        if (underView != null) {
            measureChild(underView, textViewWidth, nonFrameWidth, heightMeasureSpec, 0);
            final MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
            final MarginLayoutParams subParams = (MarginLayoutParams) underView.getLayoutParams();

            int textHeight = titleView.getMeasuredHeight()
                + underView.getMeasuredHeight() + params.topMargin + params.bottomMargin + subParams.topMargin   + subParams.bottomMargin;
            if (thirdRowView != null && thirdRowView.getVisibility() == View.VISIBLE) {
                measureChild(thirdRowView, textViewWidth, nonFrameWidth, heightMeasureSpec, 0);
                textHeight += thirdRowView.getMeasuredHeight();
            }
            neededHeight = Math.max(textHeight, neededHeight);
        } else {
            final MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
            final int textHeight = titleView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            neededHeight = Math.max(textHeight, neededHeight);
        }
        // The paddings are added after taking the maximum, so they apply once around the tallest
        // element.
        neededHeight += getDefaultPaddingTop() + getDefaultPaddingBottom();

        // Set enough space for divider
        if (divider != null) {
            neededHeight += divider.getIntrinsicHeight();
        }
        // Re-measure the control view to the final height
        if (rightView != null) {
            // The control is measured a second time with an exact spec equal to the full row
            // height and no used width. A MATCH_PARENT control such as the right icon then gets
            // that height minus its vertical margins; for example, neededHeight 72 makes a
            // margin-free right icon 72px tall.
            int controlHeightSpec = MeasureSpec.makeMeasureSpec(neededHeight, MeasureSpec.EXACTLY);
            measureChild(rightView, widthMeasureSpec, 0, controlHeightSpec, 0);
        }

        // suggestedWidth is the spec's own size, so the width always equals that size. An EXACTLY
        // height spec replaces neededHeight, and an AT_MOST spec caps it.
        final int finalWidth = resolveSize(suggestedWidth, widthMeasureSpec);
        final int finalHeight = resolveSize(neededHeight, heightMeasureSpec);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Reads the list-item attributes (attrs may be null, which yields all defaults) and builds the
     * row through the public setters. The title view must exist before any setter runs. The
     * TypedArray is recycled in finally, even when an unknown title style throws.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        ViewUtils.checkNotNull(context);
        final Resources r = getResources();
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DbxListItemAttributes, 0, 0);

        // Set the default drawable background colors
        setDefaultBackground();

        // Title
        try {
            // Title styles 0 to 4 each choose a text appearance and a single-line flag. Any other
            // value throws IllegalStateException and construction fails.
            final int layout = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemTitleStyle, 0);
            if (layout == 0) {
                titleView = new AppCompatTextView(context);
                titleView.setTextAppearance(StyleIds.Body_Large_SingleLine);
                titleSingleLine = true;
            } else if (layout == 1) {
                titleView = new AppCompatTextView(context);
                titleView.setTextAppearance(StyleIds.Body_Large);
                TextViewExtensionsKt.setMaxLinesWithEllipsis(titleView, 2);
                titleSingleLine = false;
            } else if (layout == 3) {
                titleView = new AppCompatTextView(context);
                titleView.setTextAppearance(StyleIds.Body_Large);
                titleSingleLine = false;
            } else if (layout == 4) {
                titleView = new AppCompatTextView(context);
                titleView.setTextAppearance(StyleIds.Body);
                titleSingleLine = false;
            } else if (layout == 2) {
                titleView = new AppCompatTextView(context);
                titleView.setTextAppearance(StyleIds.Body_SingleLine);
                titleSingleLine = true;
            } else {
                throw new IllegalStateException("Unknown title style: " + layout);
            }

            final MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = r.getDimensionPixelSize(DimenIds.global_padding);
            params.rightMargin = r.getDimensionPixelSize(DimenIds.global_padding);

            addView(titleView, params);

            // setTitleText also runs the first updateMinHeight. minHeight is still 0 here, so the
            // automatic one-line height is applied.
            setTitleText(a.getString(StyleableIds.DbxListItemAttributes_dbxListItemTitleText));
            final ColorStateList titleColor = a.getColorStateList(StyleableIds.DbxListItemAttributes_dbxListItemTitleColor);
            if (titleColor != null) {
                setTitleColor(titleColor);
            }

            // subtitleStyle must be stored before setSubtitleText, because the subtitle view takes
            // its style only when it is created. A missing subtitle text (null) creates no
            // subtitle view.
            subtitleStyle = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemSubtitleStyle, 0);
            final String subtitleText = a.getString(StyleableIds.DbxListItemAttributes_dbxListItemSubtitleText);

            setSubtitleText(subtitleText);
            // The third row is not taken from the subtitle attribute, so it is left uncreated.
            setThirdRow(null, false);

            // ProgressBar
            int max = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemProgressBarMaxProgress, -1);
            // -1 marks an absent attribute, so an explicit -1 in XML is ignored too. Either value
            // creates the progress bar, which then takes the under-title slot from any subtitle
            // set just above.
            int progress = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemProgressBarCurrentProgress, -1);
            if (max != -1) {
                setMaxProgress(max);
            }
            if (progress != -1) {
                setProgress(progress);
            }

            // Primary icon
            int primaryIconRes = a.getResourceId(StyleableIds.DbxListItemAttributes_dbxListItemPrimaryIcon, -1);
            if (primaryIconRes != -1) {
                // The resource is decoded through BitmapFactory and wrapped in a BitmapDrawable,
                // rather than loaded as a generic drawable.
                setPrimaryIcon(new BitmapDrawable(r, BitmapFactory.decodeResource(r, primaryIconRes)));
            }
            int primaryIconScale = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemPrimaryIconScaleType, -1);
            if (primaryIconScale != -1) {
                // The value indexes SCALE_TYPES directly, so the attribute's values must follow
                // that array's order; an index outside 0..7 throws ArrayIndexOutOfBoundsException.
                // This also creates the primary icon view if none exists.
                setPrimaryIconScaleType(SCALE_TYPES[primaryIconScale]);
            }
            // Status icon
            int shownIcon = a.getResourceId(StyleableIds.DbxListItemAttributes_dbxListItemStatusIcon, -1);
            if (shownIcon != -1) {
                // The status icon resource is passed to extraIconController together with this
                // row.
                extraIconController.setDrawableResource(this, shownIcon);
            }

            // Right icon
            final int defaultStyle = -1;
            // Control style values: 0 is checkbox, 1 icon, 2 switch, 3 text. The default -1 or any
            // other value adds no control, and style 1 adds nothing unless a control icon resource
            // is also given.
            int controlStyle = a.getInt(StyleableIds.DbxListItemAttributes_dbxListItemRightContainerView, defaultStyle);
            if (controlStyle == 0) {
                // CheckBox
                setControlCheckBoxChecked(a.getBoolean(StyleableIds.DbxListItemAttributes_dbxListItemCheckboxIsChecked, false));
            } else if (controlStyle == 1) {
                // Icon
                int iconRes = a.getResourceId(StyleableIds.DbxListItemAttributes_dbxListItemControlIcon, -1);
                if (iconRes != -1) {
                    setRightIcon(iconRes);
                }
            } else if (controlStyle == 2) {
                // Switch
                setControlSwitchChecked(a.getBoolean(StyleableIds.DbxListItemAttributes_dbxListItemSwitchIsOn, false));
            } else if (controlStyle == 3) {
                // Right text
                final String lastText = a.getString(StyleableIds.DbxListItemAttributes_dbxListItemRightText);
                setRightText(lastText);
            }

            // Divider
            final Drawable divider = a.getDrawable(StyleableIds.DbxListItemAttributes_dbxDivider);
            if (divider != null) {
                setDivider(divider);
            }

            // The default is the current minHeight, which is 0 here, so an absent attribute
            // reaches setMinimumHeight(0) and keeps the automatic height.
            setMinimumHeight(a.getDimensionPixelSize(StyleableIds.DbxListItemAttributes_dbxListItemMinHeight, minHeight));

            // ViewGroups skip their own draw pass by default; clearing that flag keeps it running.
            setWillNotDraw(false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Places a measured child at its measured size: at left plus its left margin horizontally, and
     * centred between top and bottom by computeCenteredTop. right does not limit the child, so the
     * caller's left must already leave room for it.
     */
    public final void layoutChild(View child, int left, int top, int right, int bottom) {
        ViewUtils.checkNotNull(child);
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        final int width = child.getMeasuredWidth();
        final int height = child.getMeasuredHeight();
        left += params.leftMargin;
        top = computeCenteredTop(height, top, bottom, params.topMargin, params.bottomMargin);
        child.layout(left, top, left + width, top + height);
    }

    /**
     * Matches by identity, so a distinct drawable object with equal content is not found.
     */
    public final boolean hasDrawable(Drawable who) {
        ViewUtils.checkNotNull(who);
        int count = extraIcons.size();
        for (int i = 0; i < count; i++) {
            if (extraIcons.get(i).drawable == who) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listen for button clicks.
     *
     * @param stringRes The button text.
     * @param listener The click listener.
     */
    public void setButton(int stringRes, OnClickListener listener) {
        // Moves the button into the right slot, which drops any other control's listeners, then
        // sets its text from a string resource.
        ensureRightButton();
        rightButton.setText(stringRes);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Check for changes to the view's checkbox.
     *
     * @param listener The check change listener.
     */
    public void setCheckboxChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener clears the callback. The checkbox becomes the right-side control either
        // way.
        ensureCheckBox();
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Set whether or not the view's check box is checked.
     *
     * @param isChecked If the box is checked.
     */
    public void setControlCheckBoxChecked(boolean isChecked) {
        // initAttributes calls this for control style 0, so the XML checked state goes through
        // this setter too.
        ensureCheckBox();
        checkBox.setChecked(isChecked);
    }

    /**
     * Set the view's control checkbox content description.
     *
     * @param description The content description.
     */
    public void setControlCheckBoxContentDescription(CharSequence description) {
        ensureCheckBox();
        checkBox.setContentDescription(description);
    }

    /**
     * Set whether or not the view's switch is checked.
     *
     * @param isOn If the switch is on.
     */
    public void setControlSwitchChecked(boolean isOn) {
        // Creates or shows the switch, hiding any other right control, before setting its state.
        ensureSwitch();
        switchView.setChecked(isOn);
    }

    /**
     * Set whether or not the view's switch is enabled.
     *
     * @param enabled If the swtich is enabled.
     */
    public void setControlSwitchEnabled(boolean enabled) {
        ensureSwitch();
        switchView.setEnabled(enabled);
    }

    /**
     * Updates the background color for list item to using shared colors.
     */
    public void setDefaultBackground() {
        // initAttributes calls this after the View constructor has applied its attributes, so it
        // replaces any background given in XML. Only a later background call changes it.
        setBackgroundResource(DrawableResources.ripple_bounded_for_light_views);
    }

    /**
     * Set a new divider drawable.
     *
     * @param drawable The divider drawable.
     */
    public void setDivider(Drawable drawable) {
        divider = drawable;
        // Requests a full layout rather than just a redraw, because the divider's height is part
        // of the measured height and its bounds are set in onLayout.
        requestLayout();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        setEnabledAppearance(isEnabled);
    }

    /**
     * Apply the enabled state to the title and subtitle.
     * @param enable Whether or not the view is enabled.
     */
    public void setEnabledAppearance(boolean enable) {
        // Only the title and, when it exists, the subtitle follow this state here.
        titleView.setEnabled(enable);
        if (subtitleView != null) {
            subtitleView.setEnabled(enable);
        }
    }

    /** Set the extra drawable content description. */
    public void setExtraRightIconContentDescription(String description) {
        // Acts only while extraIconController has a visible view.
        View extraIcon = extraIconController.getVisibleView();
        if (extraIcon != null) {
            extraIcon.setContentDescription(description);
        }
    }

    /** Sets the progress bar's max progress. */
    public void setMaxProgress(int maxProgress) {
        // Creates the bar if needed, which hides a shown subtitle, before setting the maximum.
        ensureProgressBar();
        progressBar.setMax(maxProgress);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // A non-zero value is applied directly and turns off automatic heights by resetting
        // minHeightRes to -1. Zero hands control back to updateMinHeight, which reapplies a
        // dimension whenever minHeightRes no longer matches its choice. Example:
        // setMinimumHeight(120) holds 120px until setMinimumHeight(0) is called.
        this.minHeight = minHeight;
        if (minHeight != 0) {
            super.setMinimumHeight(minHeight);
            minHeightRes = -1;
        } else {
            updateMinHeight();
        }
    }

    /**
     * Set a multiselect checkbox as being checked or not.
     *
     * @param isChecked Whether or not the view is checked.
     */
    public void setMultiselectCheckboxChecked(boolean isChecked) {
        // Uses the same checkBox as the control checkbox setters, so both sets of methods act on
        // one view.
        ensureCheckBox();
        checkBox.setChecked(isChecked);
    }

    /**
     * Set a listener for a multiselect checkbox.
     *
     * @param listener The click listener.
     */
    public void setMultiselectCheckboxOnClickListener(OnClickListener listener) {
        ensureCheckBox();
        checkBox.setOnClickListener(listener);
    }

    /**
     * Set whether or not a multiselect checkbox is visible.
     *
     * @param visibility One of visible/invisible/gone.
     */
    public void setMultiselectCheckboxVisibility(int visibility) {
        // ensureCheckBox runs first, so any other right control is hidden even when the requested
        // visibility is GONE.
        ensureCheckBox();
        checkBox.setVisibility(visibility);
    }

    /**
     * Set the primary icon as a drawable.
     *
     * @param drawable The new drawable.
     */
    public void setPrimaryIcon(Drawable drawable) {
        // A null drawable clears and hides an existing icon view without creating one. A non-null
        // drawable creates or shows the view and hides an avatar.
        if (drawable == null) {
            if (primaryIconView != null) {
                primaryIconView.setImageDrawable(null);
                primaryIconView.setVisibility(View.GONE);
            }
        } else {
            ensurePrimaryIcon();
            primaryIconView.setImageDrawable(drawable);
        }
    }

    /**
     * Set whether or not the primary icon should have a border.
     *
     * @param showBorder Whether or not the primary icon should show a border.
     */
    public void setPrimaryIconBorderEnabled(boolean showBorder) {
        // Does nothing.
    }

    public void setPrimaryIconBackground(Drawable drawable) {
        // Creates or shows the primary icon even when no drawable is set, so a background alone
        // can fill the left slot.
        ensurePrimaryIcon();
        primaryIconView.setBackground(drawable);
    }

    public void setPrimaryIconBackgroundColor(int color) {
        ensurePrimaryIcon();
        primaryIconView.setBackgroundColor(color);
    }

    /**
     * Set the primary icon color filter.
     *
     * @param colorFilter The color filter.
     */
    public void setPrimaryIconColorFilter(ColorFilter colorFilter) {
        // Creates the primary icon if needed, which hides an avatar.
        ensurePrimaryIcon();
        primaryIconView.setColorFilter(colorFilter);
    }

    /**
     * Set padding for icon.
     * @param padLeft Left padding
     * @param padTop Top padding
     * @param padRight Right padding
     * @param padBottom Bottom padding
     */
    public void setPrimaryIconPadding(int padLeft, int padTop, int padRight, int padBottom) {
        ensurePrimaryIcon();
        primaryIconView.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Set the primary icon scale type.
     *
     * @param type The product scale type.
     */
    public void setPrimaryIconScaleType(ScaleType type) {
        // type must be non-null. The scale type goes to the primary icon view, which is created if
        // needed.
        ViewUtils.checkNotNull(type);
        ensurePrimaryIcon();
        primaryIconView.setScaleType(type);
    }

    /**
     * Set the view's progress bar's progress.
     *
     * @param progress The viewable progress.
     */
    public void setProgress(int progress) {
        // Creates the bar if needed, which hides a shown subtitle.
        ensureProgressBar();
        // Set the progress bar to not be indeterminate.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(progress);
    }

    /**
     * Set the progress bar to indeterminate mode.
     */
    public void setProgressIndeterminate() {
        ensureProgressBar();
        progressBar.setIndeterminate(true);
    }

    /**
     * Set the right icon as a drawable.
     *
     * @param drawable The new drawable to display.
     */
    public void setRightIcon(Drawable drawable) {
        // A null drawable hides the icon through hideView, which drops its click listener, and
        // recomputes the minimum height. After a later non-null icon, setRightIconOnClickListener
        // must be called again.
        if (drawable == null) {
            if (rightIconView != null) {
                rightIconView.setImageDrawable(null);
                hideView(rightIconView);
                updateMinHeight();
            }
        } else {
            ensureRightIcon();
            rightIconView.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the right icon content description. A null description hides the icon from accessibility services.
     *
     * @param contentDescription The content description.
     */
    public void setRightIconContentDescription(String contentDescription) {
        // Does nothing until an icon view exists; this method never creates one.
        if (rightIconView == null) {
            return;
        }
        // Content descriptions should remove the content description if they're null.
        if (contentDescription == null) {
            // With no description, the icon and its children are excluded from accessibility and
            // the description is cleared. Otherwise the icon is marked important for
            // accessibility.
            rightIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            rightIconView.setContentDescription("");
        } else {
            rightIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            rightIconView.setContentDescription(contentDescription);
        }
    }

    /**
     * Set the right icon's enabled state.
     *
     * @param isEnabled Whether or not the icon is enabled.
     */
    public void setRightIconEnabled(boolean isEnabled) {
        // Like the other right-icon setters, this creates or shows the icon and so hides any other
        // right control.
        ensureRightIcon();
        rightIconView.setEnabled(isEnabled);
    }

    /**
     * Set the right icon's on click listener.
     *
     * @param listener The on click listener.
     */
    public void setRightIconOnClickListener(OnClickListener listener) {
        ensureRightIcon();
        rightIconView.setOnClickListener(listener);
    }

    /**
     * Set the right icon's visibility.
     *
     * @param visibility One of visible/invisible/gone.
     */
    public void setRightIconVisibility(int visibility) {
        // ensureRightIcon first hides any other right control, even when the requested visibility
        // is GONE.
        ensureRightIcon();
        rightIconView.setVisibility(visibility);
    }

    /**
     * Set the right icon.
     *
     * @param imageRes The icon's image resource.
     */
    public void setRightIcon(int imageRes) {
        // The resource is resolved against the context's theme before the drawable overload runs.
        setRightIcon(ResourcesCompat.getDrawable(getResources(), imageRes, getContext().getTheme()));
    }

    /**
     * Set the right text.
     *
     * @param stringRes The right text.
     */
    public void setRightText(int stringRes) {
        // getString throws for a missing resource and never returns null, so this always shows the
        // right text.
        setRightText(getResources().getString(stringRes));
    }

    /**
     * Set the right text color.
     *
     * @param rightTextColorRes The right text color.
     */
    public void setRightTextColor(int rightTextColorRes) {
        ensureRightText();
        rightTextView.setTextColor(rightTextColorRes);
    }

    /**
     * Set the view's right text's enabled state.
     *
     * @param isEnabled Whether or not the right text is enabled.
     */
    public void setRightTextEnabled(boolean isEnabled) {
        ensureRightText();
        rightTextView.setEnabled(isEnabled);
    }

    /**
     * Set the view's right text as clickable.
     *
     * @param listener The click listener.
     */
    public void setRightTextOnClickListener(OnClickListener listener) {
        ensureRightText();
        rightTextView.setOnClickListener(listener);
    }

    /**
     * Set the subtitle contentDescription.
     *
     * @param description The subtitle contentDescription.
     */
    public void setSubtitleContentDescription(String description) {
        // Does nothing until a subtitle view exists; the view is not created here.
        if (subtitleView != null) {
            subtitleView.setContentDescription(description);
        }
    }

    /**
     * Set the subtitle text.
     *
     * @param subtitle The subtitle.
     */
    public void setSubtitleText(CharSequence subtitle) {
        // A null subtitle hides the view and recomputes the minimum height. A non-null subtitle
        // takes the under-title slot from a progress bar, reapplies single-line mode, then sets
        // the text.
        if (subtitle == null) {
            if (subtitleView != null) {
                subtitleView.setText(null);
                subtitleView.setVisibility(View.GONE);
                updateMinHeight();
            }
        } else {
            ensureSubtitle();
            applySingleLine(subtitleView, subtitleSingleLine);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Set the list item's subtitle color.
     *
     * @param colorStateList The subtitle color.
     */
    public void setSubtitleTextColor(ColorStateList colorStateList) {
        // Unlike setSubtitleText, this creates and shows the subtitle even when it has no text.
        ViewUtils.checkNotNull(colorStateList);
        ensureSubtitle();
        subtitleView.setTextColor(colorStateList);
    }

    /**
     * Listen for changes to the view's switch.
     *
     * @param listener The change listener or null.
     */
    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener clears the switch callback.
        ensureSwitch();
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * A null or zero-length text hides an existing third row and recomputes the minimum height.
     * Otherwise the row is created or shown, follows subtitleSingleLine, and with bold set gets a
     * gray ColoredSpan over the whole text. bold is unboxed, so it must not be null when text is
     * present.
     */
    public void setThirdRow(CharSequence thirdRow, Boolean bold) {
        if (thirdRow != null && !TextUtils.isEmpty(thirdRow)) {
            ensureThirdRow();
            applySingleLine(thirdRowView, subtitleSingleLine);
            if (bold) {
                SpannableString spanString = new SpannableString(thirdRow);
                spanString.setSpan(new ColoredSpan(Color.GRAY, 3, 10), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                thirdRowView.setText(spanString);
            } else {
                thirdRowView.setText(thirdRow);
            }
            thirdRowView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            if (thirdRowView != null) {
                thirdRowView.setText(null);
                thirdRowView.setVisibility(View.GONE);
                updateMinHeight();
            }
        }
    }

    /**
     * Set the right icon for the title.
     *
     * @param icon The icon to be set.
     */
    public void setTitleRightIcon(Drawable icon) {
        // A null icon removes all four compound drawables, not only the right one.
        if (icon == null) {
            titleView.setCompoundDrawables(null, null, null, null);
        } else {
            final Resources r = getResources();
            int width = r.getDimensionPixelSize(DimenIds.dbx_list_item_title_right_icon_width);
            int height = r.getDimensionPixelSize(DimenIds.dbx_list_item_title_right_icon_height);
            int padding = r.getDimensionPixelSize(DimenIds.dbx_list_item_title_right_icon_padding);

            // setCompoundDrawables needs explicit bounds, so the icon is given the configured size
            // whatever its intrinsic size.
            icon.setBounds(0, 0, width, height);
            titleView.setCompoundDrawablePadding(padding);
            titleView.setCompoundDrawables(null, null, icon, null);
        }
    }

    /**
     * Set the view's title text.
     *
     * @param title The title text.
     */
    public void setTitleText(CharSequence title) {
        // Reapplies single-line mode before each text change, then recomputes the minimum height.
        applySingleLine(titleView, titleSingleLine);
        titleView.setText(title);
        updateMinHeight();
    }

    /**
     * Set color for title.
     * @param colorStateList The color for the title.
     */
    public void setTitleTextColor(ColorStateList colorStateList) {
        ViewUtils.checkNotNull(colorStateList);
        setTitleColor(colorStateList);
    }

    /**
     * Measure the child, compensating for its margins.
     *
     * @param child The child to measure.
     * @param parentWidthSpec The parent's width.
     * @param usedWidth The currently used width.
     * @param parentHeightSpec The parent's height spec.
     * @param usedHeight The currently used height.
     */
    public final void measureChild(View child, int parentWidthSpec, int usedWidth, int parentHeightSpec, int usedHeight) {
        // Adds the child's margins to the used space so that getChildMeasureSpec subtracts both.
        // Example: an EXACTLY width of 1080, 200 used and margins of 16 and 16 give EXACTLY 848
        // for MATCH_PARENT and AT_MOST 848 for WRAP_CONTENT. The child must carry
        // MarginLayoutParams, or the cast throws ClassCastException.
        ViewUtils.checkNotNull(child);
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

        int childWidthSpec = getChildMeasureSpec(parentWidthSpec, usedWidth + params.leftMargin + params.rightMargin, params.width);
        int childHeightSpec = getChildMeasureSpec(parentHeightSpec, usedHeight + params.topMargin + params.bottomMargin, params.height);

        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * With an explicit minHeight this returns without change, and the assertion checks that
     * setMinimumHeight reset minHeightRes. Otherwise it picks the three-, two- or one-line
     * dimension in that order of precedence, and calls the superclass only when the choice differs
     * from the last one applied.
     */
    public final void updateMinHeight() {
        if (minHeight != 0) {
            ViewUtils.assertTrue(minHeightRes == -1, "Assert failed.");
            return;
        }
        int newMinHeightRes;
        // Get the view under the title to do proper calculation for min height.
        getViewUnderTitle();

        // Example: a subtitle with a visible third row selects three lines even when a right
        // control is present, a lone right icon selects two lines, and a title with only a primary
        // icon selects one line.
        if (hasSubtitleAndThirdRow()) {
            newMinHeightRes = DimenIds.dbx_list_item_min_height_three_lines;
        } else if (isTwoLineLayout()) {
            newMinHeightRes = DimenIds.dbx_list_item_min_height_two_lines;
        } else {
            newMinHeightRes = DimenIds.dbx_list_item_min_height_one_line;
        }

        if (newMinHeightRes != minHeightRes) {
            minHeightRes = newMinHeightRes;
            super.setMinimumHeight(getResources().getDimensionPixelSize(newMinHeightRes));
        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Claims the divider and every overlay drawable as this view's own, so invalidate and
        // schedule calls from them are honoured. who must be non-null.
        ViewUtils.checkNotNull(who);
        // There can be many drawables, so set that case here.
        return who == divider || hasDrawable(who) || super.verifyDrawable(who);
    }

    public void setRightText(CharSequence text) {
        // A null text hides the view through hideView and recomputes the minimum height. Otherwise
        // the right text becomes the control, and the medium font weight is applied before each
        // text change.
        if (text == null) {
            if (rightTextView != null) {
                rightTextView.setText(null);
                hideView(rightTextView);
                updateMinHeight();
            }
        } else {
            ensureRightText();
            FontCache.applyTypeface(rightTextView, getContext(), FontCache.FontWeight.MEDIUM);
            rightTextView.setText(text);
        }
    }

    public void setDivider(int drawableRes) {
        // Resolves the resource with the current theme, then delegates to the drawable overload.
        setDivider(ResourcesCompat.getDrawable(getResources(), drawableRes, getContext().getTheme()));
    }

    public void setPrimaryIconColorFilter(int color, PorterDuff.Mode mode) {
        // mode must be non-null. Creates the primary icon if needed.
        ViewUtils.checkNotNull(mode);
        ensurePrimaryIcon();
        primaryIconView.setColorFilter(color, mode);
    }

    public void setTitleText(int titleRes) {
        // Same steps as the CharSequence overload, with the text taken from a string resource.
        applySingleLine(titleView, titleSingleLine);
        titleView.setText(titleRes);
        updateMinHeight();
    }

    public void setPrimaryIcon(int drawableRes) {
        // Resolves the resource with the current theme, then delegates, so the icon is created or
        // shown.
        setPrimaryIcon(ResourcesCompat.getDrawable(getResources(), drawableRes, getContext().getTheme()));
    }

    public void setSubtitleText(int subtitleTextRes) {
        // getString returns non-null text, so this always shows the subtitle.
        setSubtitleText(getResources().getString(subtitleTextRes));
    }

    public void setTitleRightIcon(int titleRightIconRes) {
        // Resolves the resource with the current theme before sizing and attaching it to the
        // title.
        setTitleRightIcon(ResourcesCompat.getDrawable(getResources(), titleRightIconRes, getContext().getTheme()));
    }

}
