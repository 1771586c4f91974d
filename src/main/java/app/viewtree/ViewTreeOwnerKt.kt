package app.viewtree

import android.view.View
import valsavik.lifecycle.ViewTagIds

/**
 * Stores [viewModelStoreOwner] in this [View]'s tags as its view-tree ViewModelStoreOwner.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun View.setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) =
    setTag(ViewTagIds.view_tree_view_model_store_owner, viewModelStoreOwner)
