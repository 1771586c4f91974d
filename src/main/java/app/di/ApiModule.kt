package app.di

import valsavik.if_.M
import valsavik.if_.r0

class ApiModule {
    /**
     * Expression body: each call returns r0 and creates nothing here.
     */
    fun getAppScope(): M = r0
}
