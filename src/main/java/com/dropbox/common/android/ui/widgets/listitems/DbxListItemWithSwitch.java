/*
 * Supplies SWITCH_ATTRS to every BaseDbxListItem constructor, so all construction paths, from code
 * or from XML, wrap the context with the same DbxListItem_Switch style and yield the switch
 * variant.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.util.AttributeSet;

import valsavik.resourceids.StyleResources;

/**
 * A DbxListItem with a visible right-side Switch
 */
public class DbxListItemWithSwitch extends BaseDbxListItem {

    public static final int[] SWITCH_ATTRS = new int[]{StyleResources.DbxListItem_Switch};

    public DbxListItemWithSwitch(Context context) {
        super(context, SWITCH_ATTRS);
    }

    public DbxListItemWithSwitch(Context context, AttributeSet attrs) {
        super(context, attrs, SWITCH_ATTRS);
    }

    public DbxListItemWithSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, SWITCH_ATTRS);
    }
}
