/*
 * Replaces any existing fragment arguments with a new bundle holding only the edit target and the
 * action surface.
 */
package valsavik.additem

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget

/**
 * The arguments AddEditItemPresenter reads from its screen: "mode" and "action_surface".
 */
fun Fragment.setEditItemArguments(mode: EditItemTarget, actionSurface: ActionSurface) {
    arguments = bundleOf("mode" to mode, "action_surface" to actionSurface)
}
