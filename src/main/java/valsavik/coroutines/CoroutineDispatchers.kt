/*
 * Static access to the app's dispatchers. Each call reads the mutable instance field, so
 * reassigning it changes what later callers receive.
 */
package valsavik.coroutines

import kotlinx.coroutines.CoroutineDispatcher

object CoroutineDispatchers {
    @JvmField
    var instance: AppDispatchers = CoroutineDispatchersImpl()

    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher {
        return instance.mainDispatcher
    }

    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher {
        return instance.ioDispatcher
    }
}
