package app.di

import valsavik.if_.H
import valsavik.if_.c0

class NetworkModule {

    /**
     * Nothing is cached here; every call asks c0 again.
     */
    fun getDefaultDispatcher(): H = c0.a()
    fun getIoDispatcher(): H = c0.b()
}
