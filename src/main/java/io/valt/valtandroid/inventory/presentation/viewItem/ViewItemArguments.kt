/*
 * Replaces the fragment's arguments; a UUID is Serializable, so bundleOf stores it as such.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * The argument ViewItemPresenter reads from its screen: the item's UUID under "ITEM_ID_KEY".
 */
fun Fragment.setViewItemArgs(itemId: UUID) {
    arguments = bundleOf("ITEM_ID_KEY" to itemId)
}
