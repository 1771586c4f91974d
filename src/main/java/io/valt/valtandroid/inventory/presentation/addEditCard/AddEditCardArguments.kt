/*
 * Replaces the fragment's whole arguments bundle; bundleOf throws if mode or the action surface is
 * of a type a Bundle cannot hold.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface

/**
 * The arguments AddEditCardPresenter reads from its screen: "mode" and "action_surface".
 */
fun Fragment.setCardArguments(mode: CardMode, actionSurface: ActionSurface) {
    arguments = bundleOf("mode" to mode, "action_surface" to actionSurface)
}
