/*
 * Supplies RIGHT_CHECKBOX_ATTRS to every BaseDbxListItem constructor, so all construction paths,
 * from code or from XML, wrap the context with the same DbxListItem_RightCheckbox style and yield
 * the checkbox variant.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.util.AttributeSet;

import valsavik.resourceids.StyleResources;

/**
 * A DbxListItem with a visible right-side Checkbox
 */
public class DbxListItemWithCheckbox extends BaseDbxListItem {

    public static final int[] RIGHT_CHECKBOX_ATTRS = new int[]{StyleResources.DbxListItem_RightCheckbox};

    public DbxListItemWithCheckbox(Context context) {
        super(context, RIGHT_CHECKBOX_ATTRS);
    }

    public DbxListItemWithCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs, RIGHT_CHECKBOX_ATTRS);
    }

    public DbxListItemWithCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RIGHT_CHECKBOX_ATTRS);
    }
}
