/*
 * Supplies RIGHT_ICON_ATTRS to every BaseDbxListItem constructor, so all construction paths, from
 * code or from XML, wrap the context with the same DbxListItem_RightIcon style and yield the
 * right-icon variant.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.util.AttributeSet;

import valsavik.resourceids.StyleResources;

/**
 * A DbxListItem with a visible right-side Icon
 */
public class DbxListItemWithRightIcon extends BaseDbxListItem {

    public static final int[] RIGHT_ICON_ATTRS = new int[]{StyleResources.DbxListItem_RightIcon};

    public DbxListItemWithRightIcon(Context context) {
        super(context, RIGHT_ICON_ATTRS);
    }

    public DbxListItemWithRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs, RIGHT_ICON_ATTRS);
    }

    public DbxListItemWithRightIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RIGHT_ICON_ATTRS);
    }
}
