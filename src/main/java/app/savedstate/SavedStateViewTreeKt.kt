package app.savedstate

import android.view.View

/**
 * Returns the owner set using [setSavedStateRegistryOwner] on this view or on its nearest
 * ancestor, or `null` if none exist.
 */
public fun View.getSavedStateRegistryOwner(): SavedStateOwner? {
    // Walks up the parent links and stops at the first parent that isn't a View, so the nearest
    // owner tag wins.
    return generateSequence(this) { view -> view.parent as? View }
      .mapNotNull { view ->
        val tag = view.getTag(R.id.view_tree_saved_state_registry_owner)
        tag as? SavedStateOwner
      }.firstOrNull()
}

/**
 * Stores [owner] as a tag on this view, see [getSavedStateRegistryOwner].
 */
public fun View.setSavedStateRegistryOwner(owner: SavedStateOwner) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
