/*
 * Wraps the context in one ContextThemeWrapper per style, in argument order, each around the one
 * before. With no styles, the receiver comes back unchanged.
 */
@file:JvmName("ContextExtensionsKt")

package valsavik.ui

import android.content.Context
import android.view.ContextThemeWrapper

public fun Context.wrapWithStyles(vararg styles: Int): Context {
    return styles.fold(this) { context, style ->
        ContextThemeWrapper(context, style)
    }
}
