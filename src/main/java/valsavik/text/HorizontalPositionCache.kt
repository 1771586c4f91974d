/*
 * Wraps a TextLayout and remembers the single most recent horizontal position computed for an
 * upstream offset. All four public methods go through computePosition, which combines the offset,
 * the primary or secondary side, and whether an upstream offset sits on a line edge into one
 * integer key. Every call compares that key with the cached one, but only the upstream variants
 * store their result, so repeating an upstream lookup for the same offset skips the layout call.
 */
package valsavik.text

internal class HorizontalPositionCache(private val layout: TextLayout) {

    /**
     * For a non-negative offset no key equals -1, so the first lookup always computes.
     */
    private var cachedKey = -1
    private var cachedValue = 0f

    private fun computePosition(
        offset: Int,
        edgeImprecise: Boolean,
        forceCache: Boolean,
        isPrimary: Boolean,
    ): Float {
        // True when an upstream offset sits exactly at the start or end of its line
        val paragraphStart = if (edgeImprecise) {
            val lineNo = TextLayoutUtils.findLine(layout.lineStarts, offset, edgeImprecise)
            offset == layout.lineStart(lineNo) || offset == layout.lineEnd(lineNo)
        } else {
            false
        }

        // Each offset has four keys: primary or secondary, at a line edge or not
        val key = offset * 4 + when {
            paragraphStart && isPrimary -> 0
            isPrimary -> 1
            paragraphStart -> 2
            else -> 3
        }
        if (cachedKey == key) return cachedValue

        val result = if (isPrimary) {
            layout.getPrimaryHorizontal(offset, edgeImprecise)
        } else {
            layout.getSecondaryHorizontal(offset, edgeImprecise)
        }

        // Only the upstream entry points pass true here, and a new value overwrites the single
        // cached entry.
        if (forceCache) {
            cachedKey = key
            cachedValue = result
        }

        return result
    }

    fun getPrimaryPosition(offset: Int) = computePosition(offset, false, false, true)

    fun getPrimaryPositionUpstream(offset: Int) = computePosition(offset, true, true, true)

    fun getSecondaryPosition(offset: Int) = computePosition(offset, false, false, false)

    fun getSecondaryPositionUpstream(offset: Int) = computePosition(offset, true, true, false)
}
