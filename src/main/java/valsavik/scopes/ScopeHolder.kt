/*
 * Lets code that holds a ViewModelContext run in the coroutine context of the scope that
 * LifecycleOwnerScopes keeps for that context's activity.
 */
package valsavik.scopes

import com.airbnb.mvrx.ViewModelContext
import valsavik.owners.LifecycleOwnerScopes
import kotlin.coroutines.CoroutineContext

/**
 * What a presenter is created from; scoped lookups run in the context of its activity.
 */
typealias ScopeHolder = ViewModelContext

/**
 * Implemented by holders that run their lookups in a context of their own.
 */
interface ScopeDelegate {
    fun delegateContext(): CoroutineContext
}

fun ScopeHolder.scopeContext(): CoroutineContext = LifecycleOwnerScopes.scopeOf(activity).coroutineContext
