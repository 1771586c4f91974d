/*
 * Stores an action surface in a setup screen's arguments under one key, taken either from a holder
 * or passed directly. Each call sets a new bundle that holds only that entry.
 */
package valsavik.setup2

import androidx.core.os.bundleOf
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import io.valt.valtandroid.settings.setup.view.SetupScreen

fun SetupScreen<*>.setActionSurface(actionSurface: ActionSurfaceHolder) {
    val bundle = bundleOf("EXTRA_ACTION_SURFACE" to actionSurface.actionSurface)
    this.setArguments(bundle)
}

fun SetupScreen<*>.setActionSurfaceDirect(actionSurface: ActionSurface) {
    val bundle = bundleOf("EXTRA_ACTION_SURFACE" to actionSurface)
    this.setArguments(bundle)
}
