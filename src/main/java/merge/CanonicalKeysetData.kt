/*
 * Pairs a merged keyset with a flag telling whether merging changed anything.
 */
package merge

import valsavik.keyset.KeysetData

data class CanonicalKeysetData(val changed: Boolean, val keysetData: KeysetData)
