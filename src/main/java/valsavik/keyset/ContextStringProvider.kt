/*
 * Resolves plain and formatted string resources through an Android Context, so callers need only a
 * StringProvider reference.
 */
package valsavik.keyset

import android.content.Context

/*
 * Context-based implementation of the StringProvider interface
 */
class ContextStringProvider(private val context: Context) : StringProvider {
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }
    override fun formatString(resId: Int, value: Any): String {
        return context.getString(resId, value)
    }
}
