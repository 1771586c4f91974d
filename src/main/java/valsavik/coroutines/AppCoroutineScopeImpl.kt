/*
 * Gives an app-wide scope whose SupervisorJob stops one failed child from cancelling its siblings.
 * No dispatcher is set, so launches without one run on Dispatchers.Default.
 */
package valsavik.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class AppCoroutineScopeImpl : AppCoroutineScope, CoroutineScope {
    private val scope: CoroutineScope

    init {
        scope = CoroutineScope(SupervisorJob().plus(CoroutineName("AppScope")))
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
