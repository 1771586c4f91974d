/*
 * Puts the main and IO dispatchers behind one swappable interface.
 */
package valsavik.coroutines

import kotlinx.coroutines.CoroutineDispatcher

interface AppDispatchers {
    val mainDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
}
