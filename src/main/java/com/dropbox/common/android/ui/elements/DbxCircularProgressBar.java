/*
 * A ProgressBar whose every constructor passes the context through wrapWithStyles with ATTRS
 * before calling the superclass. The circular style reference is therefore applied the same way
 * whether the bar is built in code or inflated from XML.
 */
package com.dropbox.common.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import valsavik.resourceids.StyleResources;
import valsavik.ui.ContextExtensionsKt;

/**
 * A circular progress bar
 */
public class DbxCircularProgressBar extends ProgressBar {
    /**
     * The style attribute handed to wrapWithStyles by each constructor.
     */
    public static final int[] ATTRS = { StyleResources.DbxProgressBar_Circular };

    public DbxCircularProgressBar(final Context context) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS));
    }

    public DbxCircularProgressBar(final Context context, final AttributeSet attrs) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS), attrs);
    }

    public DbxCircularProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(ContextExtensionsKt.wrapWithStyles(context, ATTRS), attrs, defStyleAttr);
    }
}
