/*
 * Supplies RIGHT_TEXT_ATTRS to every BaseDbxListItem constructor, so all construction paths, from
 * code or from XML, wrap the context with the same DbxListItem_RightText style and yield the
 * right-text variant.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.util.AttributeSet;

import valsavik.resourceids.StyleResources;

/**
 * A DbxListItem with a visible right-side Text View
 */
public class DbxListItemWithRightText extends BaseDbxListItem {

    public static final int[] RIGHT_TEXT_ATTRS = new int[]{StyleResources.DbxListItem_RightText};

    public DbxListItemWithRightText(Context context) {
        super(context, RIGHT_TEXT_ATTRS);
    }

    public DbxListItemWithRightText(Context context, AttributeSet attrs) {
        super(context, attrs, RIGHT_TEXT_ATTRS);
    }

    public DbxListItemWithRightText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RIGHT_TEXT_ATTRS);
    }
}
