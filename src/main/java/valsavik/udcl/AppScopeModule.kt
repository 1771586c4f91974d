/*
 * Supplies two coroutine objects: a shared flow of suspend tasks, and a scope that adds the IO
 * dispatcher to the given app scope.
 */
package valsavik.udcl

import valsavik.coroutines.AppCoroutineScope
import valsavik.coroutines.toIdentityString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.plus

class AppScopeModule {
  fun createEventFlow(): MutableSharedFlow<suspend () -> Unit> {
    // No replay, so new collectors miss earlier tasks; emit suspends only once a million tasks sit
    // unconsumed.
    return MutableSharedFlow(0, 1000 * 1000)
  }

  fun createAppScope(ioDispatcher: CoroutineDispatcher, appScope: AppCoroutineScope): CoroutineScope {
    return appScope + ioDispatcher + this.toIdentityString()
  }
}
