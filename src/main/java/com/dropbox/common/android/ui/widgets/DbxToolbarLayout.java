/*
 * Builds a screen frame around a toolbar. On construction, initialize inflates a layout with a
 * toolbar, app bar, shadow view and fragment container into this view, caches those views, applies
 * the title and title-size attributes, hides the shadow, and only then sets mInitialized. addView
 * reads that flag: before it is set, views attach here directly, and afterwards every child, such
 * as those declared inside this layout in XML, goes into the fragment container.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

import valsavik.util.ViewUtils;
import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleResources;
import valsavik.resourceids.StyleableIds;

/**
 * A layout with a toolbar. Child views added after initialization go into its fragment container.
 *
 */
public final class DbxToolbarLayout extends FrameLayout {

    public FrameLayout mFragmentContainer;
    public DbxToolbar mToolbar;
    public AppBarLayout mAppBarLayout;
    public View mShadowView;
    public boolean mInitialized;

    public DbxToolbarLayout(Context context) {
        super(context);
        initialize(null);
    }

    public DbxToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public DbxToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // While initialize is inflating, the flag is still false, so the inflated toolbar layout
        // attaches to this FrameLayout itself instead of to the not-yet-found container.
        if (!mInitialized) {
            super.addView(child, index, params);
        } else {
            mFragmentContainer.addView(child, index, params);
        }
    }

    public DbxToolbar getToolbar() {
        return mToolbar;
    }

    public final void initialize(AttributeSet attrs) {
        inflate(getContext(), LayoutResources.dbx_linear_layout_with_toolbar, this);

        mFragmentContainer = findViewById(IdResources.frag_container);
        mToolbar = findViewById(IdResources.dbx_toolbar);
        mAppBarLayout = findViewById(IdResources.app_bar_layout);
        mShadowView = findViewById(IdResources.shadow_compat);


        // The layout editor skips these checks, so a missing view does not throw there.
        if (!isInEditMode()) {
            ViewUtils.checkNotNull(mFragmentContainer);
            ViewUtils.checkNotNull(mToolbar);
        }

        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.DbxToolbarLayout);
        final CharSequence title = a.getText(StyleableIds.DbxToolbarLayout_dbxTitle);
        // An absent or empty dbxTitle leaves the toolbar title as it was.
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }

        // A missing attribute defaults to 1, which selects the small title style; any other value
        // selects the regular one.
        int toolbarSize =
            a.getInt(StyleableIds.DbxToolbarLayout_toolbarSize, 1);

        if (toolbarSize == 1) {
            mToolbar.setTitleTextAppearance(getContext(), StyleResources.DbxToolbarTitleText_Small);
        } else {
            mToolbar.setTitleTextAppearance(getContext(), StyleResources.DbxToolbarTitleText);
        }

        a.recycle();

        mShadowView.setVisibility(GONE);

        // Set last so that everything inflated above stays a direct child of this layout.
        mInitialized = true;
    }
}
