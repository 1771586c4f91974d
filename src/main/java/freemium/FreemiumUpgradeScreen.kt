/*
 * Replaces the screen's arguments with one bundle mapping "ITEM_ID_KEY" to the referrer, and
 * returns the same screen.
 */
package freemium

import androidx.core.os.bundleOf
import io.valt.valtandroid.freemium.FreemiumUpgradeScreen

fun FreemiumUpgradeScreen.withItemId(referrer: String) = apply {
    this.arguments = bundleOf("ITEM_ID_KEY" to referrer)
}
