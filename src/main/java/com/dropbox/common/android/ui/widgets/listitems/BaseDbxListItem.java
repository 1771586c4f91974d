/*
 * Each constructor passes the context through ContextExtensionsKt.wrapWithStyles with styleAttrs
 * before handing it to the matching DbxListItem constructor. Subclasses therefore choose a style
 * only by supplying a fixed style array.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.util.AttributeSet;

import valsavik.ui.ContextExtensionsKt;

/**
 * Base list item whose context is wrapped with the passed in style attributes.
 */
public abstract class BaseDbxListItem extends DbxListItem {

    public BaseDbxListItem(Context context, int[] styleAttrs) {
        super(ContextExtensionsKt.wrapWithStyles(context, styleAttrs));
    }

    public BaseDbxListItem(Context context, AttributeSet attrs, int[] styleAttrs) {
        super(ContextExtensionsKt.wrapWithStyles(context, styleAttrs), attrs);
    }

    public BaseDbxListItem(Context context, AttributeSet attrs, int defStyle, int[] styleAttrs) {
        super(ContextExtensionsKt.wrapWithStyles(context, styleAttrs), attrs, defStyle);
    }

}
