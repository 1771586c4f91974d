package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

class ApiModule {
    /**
     * Expression body: each call returns GlobalScope and creates nothing here.
     */
    fun getAppScope(): CoroutineScope = GlobalScope
}
