/*
 * A ProgressBar that passes its context through wrapWithStyles with the horizontal style attribute
 * in each constructor. It also offers a helper that inflates it from a determinate-progress
 * layout.
 */
package com.dropbox.common.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleResources;
import valsavik.ui.ContextExtensionsKt;

/**
 * A horizontal progress bar.
 */
public class DbxHorizontalProgressBar extends ProgressBar {

    /**
     * The style attribute handed to wrapWithStyles by each constructor.
     */
    public static final int[] ATTRS = { StyleResources.DbxProgressBar_Horizontal };

    public DbxHorizontalProgressBar(final Context context) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS));
    }

    /**
     * attachToRoot is false, so parent only supplies layout params and the caller must add the
     * returned view itself. The cast throws if the layout's root is not a
     * DbxHorizontalProgressBar.
     */
    public static DbxHorizontalProgressBar inflate(final Context context, final ViewGroup parent) {
        return (DbxHorizontalProgressBar)LayoutInflater.from(context).inflate(LayoutResources.dbx_horizontal_determinate_progress_bar, parent, false);
    }

    public DbxHorizontalProgressBar(final Context context, final AttributeSet attrs) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS), attrs);
    }

    public DbxHorizontalProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS), attrs, defStyleAttr);
    }
}
