package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;
import app.design.resources.ColorIds;
import valsavik.resources.Drawables;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.StringResources;
import valsavik.resourceids.StyleResources;
import valsavik.resourceids.StyleableIds;
import valsavik.ui.AccessibilityHelper;
import valsavik.ui.DrawablesKt;

/**
 * A custom toolbar.
 *
 */
public final class DbxToolbar extends Toolbar {

    public DbxToolbar(Context context) {
        this(context, /*attrs=*/ null);
    }

    public DbxToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public DbxToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        setBackgroundColor(ContextCompat.getColor(context, valsavik.resourceids.ColorIds.dbx_toolbar_background_color));

        // With a zero inset, the title sits right next to the navigation icon instead of keeping
        // the default start gap.
        setContentInsetStartWithNavigation(0);

        setTitleTextColor(ContextCompat.getColor(context, ColorIds.color__standard__text));

        // The toolbarSize attribute defaults to 1, so a toolbar without it gets the small title
        // appearance; any other value selects the regular one.
        try (TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.DbxToolbar)) {
            int toolbarSize = a.getInt(StyleableIds.DbxToolbar_toolbarSize, 1);
            if (toolbarSize == 1) {
                setTitleTextAppearance(context, StyleResources.DbxToolbarTitleText_Small);
            } else {
                setTitleTextAppearance(context, StyleResources.DbxToolbarTitleText);

            }
        }

        setSubtitleTextAppearance(context, StyleResources.DbxToolbarSubtitleText);

        setOverflowIcon(ContextCompat.getDrawable(context, Drawables.ic_large_dig_more_vertical_line));
    }

    public interface ToolbarListener {}

    public enum NavigationIcon {
        BACK,
        CANCEL,
        CANCEL_ALAWAYS_DARK
    }

    /** Shows a back button. */
    public void showBackButton() {
        setNavigationIcon(DrawablesKt.getTintedDrawable(getContext(), Drawables.ic_large_dig_arrow_left_line, ColorIds.color__standard__stateful__text));
        setNavigationContentDescription(getResources().getString(StringResources.toolbar_back_button));
    }

    /**
     * Shows a cancel button.
     */
    public void showCancelButton() {
        setNavigationIcon(DrawablesKt.getTintedDrawable(getContext(), Drawables.ic_dig_close_line, ColorIds.color__standard__stateful__text));
        setNavigationContentDescription(getResources().getString(StringResources.toolbar_cancel_button));
    }

    /**
     * Shows a cancel button with icon always dark.
     */
    public void showDarkCancelButton() {
        setNavigationIcon(DrawablesKt.getTintedDrawable(getContext(), Drawables.ic_dig_close_line, ColorIds.color__alwaysdark__standard__stateful__text));
        setNavigationContentDescription(getResources().getString(StringResources.toolbar_cancel_button));
    }

    /** Makes the title view accessible to TalkBack as a heading. **/
    public final void setTitleAccessibility(final CharSequence title) {
        // Does nothing while no TextView child exists yet, which is the case before any title has
        // been set.
        if (getTitleView() != null) {
            getTitleView().setContentDescription(title);
            AccessibilityHelper.setHeading(getTitleView(), getResources().getString(StringResources.heading_content_description));
        }
    }

    /**
     * Helper method to get the toolbar {@link TextView}
     * so that the font of the title and subtitle can be modified properly.
     *
     * @return the {@link TextView} corresponding to the title component of the {@link Toolbar}
     */
    @Nullable
    public TextView getTitleView() {
        // The title view is taken to be the first TextView child of the toolbar.
        View titleView = null;
        // Only the first TextView child is used, so if the subtitle view ever came before the
        // title in child order it would be returned instead.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                titleView = child;
                break;
            }
        }
        return (TextView) titleView;
    }

    /**
     * Sets the toolbar layout height to the toolbar height taken from the resources.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The height from resources replaces any height set in XML or by the parent each time the
        // view is attached; this throws if the view was attached without layout params.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getToolbarHeight();

        setLayoutParams(layoutParams);
    }

    /**
     * Toolbar height is based on the action bar size defined in the resources.
     *
     * @return an action bar size (px)
     */
    private int getToolbarHeight() {
        return getResources().getDimensionPixelSize(DimenIds.dbx_action_bar_size);
    }

    public void setNavigationIcon(NavigationIcon icon) {
        // A null icon clears the navigation button instead of falling through to the switch, which
        // would throw on null.
        if (icon == null) {
            setNavigationIcon((Drawable) null);
            return;
        }
        switch (icon) {
            case BACK:
                showBackButton();
                break;
            case CANCEL:
                showCancelButton();
                break;
            case CANCEL_ALAWAYS_DARK:
                showDarkCancelButton();
                break;
            // Only reached if a constant is added to NavigationIcon without a matching case here.
            default:
                throw new IllegalStateException(String.format("Unknown navigation icon: %s", icon));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The subtitle is cleared every time a title is set, so callers wanting both must set the
        // subtitle after the title.
        super.setTitle(title);
        setTitleAccessibility(title);
        setSubtitle(null);
    }

    @Override
    public void setTitle(int resId) {
        // The resource text is fetched twice, once for display and once for the content
        // description.
        super.setTitle(getResources().getText(resId));
        setTitleAccessibility(getResources().getText(resId));
        setSubtitle(null);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // Will only show the subtitle if the toolbar height is >= the threshold set in the resources
        if (getToolbarHeight() < getResources().getDimensionPixelSize(DimenIds.toolbar_min_height_for_subtitle)) {
            return;
        }

        super.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        // Will only show the subtitle if the toolbar height is >= the threshold set in the resources
        if (getToolbarHeight() < getResources().getDimensionPixelSize(DimenIds.toolbar_min_height_for_subtitle)) {
            return;
        }

        super.setSubtitle(getResources().getText(resId));
    }
}
