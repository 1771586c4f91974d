/*
 * Keeps the scopes in a map guarded by the map's own lock. The first scopeOf call for an owner
 * creates a scope and registers a lifecycle observer, and later calls return that same scope. On
 * ON_DESTROY the observer removes the entry and cancels the scope.
 */
package valsavik.owners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap

/**
 * One scope per lifecycle owner, cancelled when the owner is destroyed. The scope has no
 * dispatcher, so blocking work started in it stays on the calling thread.
 */
object LifecycleOwnerScopes {
    /**
     * Owners are weak keys, so an entry does not by itself keep an owner alive.
     */
    private val scopes = WeakHashMap<LifecycleOwner, CoroutineScope>()

    fun scopeOf(owner: LifecycleOwner): CoroutineScope = synchronized(scopes) {
        scopes.getOrPut(owner) {
            CoroutineScope(SupervisorJob()).also { scope ->
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removal takes the same lock as getOrPut, so it never interleaves with a
                        // lookup.
                        synchronized(scopes) { scopes.remove(owner) }
                        scope.cancel()
                    }
                })
            }
        }
    }
}
