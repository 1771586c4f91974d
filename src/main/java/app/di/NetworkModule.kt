package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetworkModule {

    /**
     * Nothing is cached here; every call asks Dispatchers again.
     */
    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
