package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that provides a [SavedStateRegistry].
 *
 * It can be attached to and looked up from a view tree with [setSavedStateRegistryOwner] and
 * [getSavedStateRegistryOwner].
 */
interface SavedStateOwner : LifecycleOwner {
  /**
   * The [SavedStateRegistry] of this owner.
   */
  val savedStateRegistry: SavedStateRegistry
}
