/*
 * Default dispatcher set backed by the kotlinx Dispatchers, with each one replaceable through the
 * constructor.
 */
package valsavik.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Defaults are taken when arguments are omitted. Dispatchers.Main needs a platform main dispatcher
 * to be available when it is used.
 */
class CoroutineDispatchersImpl(
    io: CoroutineDispatcher = Dispatchers.IO,
    default: CoroutineDispatcher = Dispatchers.Default,
    main: CoroutineDispatcher = Dispatchers.Main,
    unconfined: CoroutineDispatcher = Dispatchers.Unconfined
) : AppDispatchers {
    override val ioDispatcher: CoroutineDispatcher = io
    private val defaultDispatcher: CoroutineDispatcher = default
    /**
     * Only mainDispatcher and ioDispatcher are reachable through AppDispatchers.
     */
    override val mainDispatcher: CoroutineDispatcher = main
    private val unconfinedDispatcher: CoroutineDispatcher = unconfined
}
