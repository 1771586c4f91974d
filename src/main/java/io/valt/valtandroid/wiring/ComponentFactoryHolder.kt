package io.valt.valtandroid.wiring

/**
 * Provides the generated factory of [MergedTopComponent] as an [AppComponent.Factory].
 */
object ComponentFactoryHolder {
    /**
     * Static so Java code can call it without going through the object instance.
     */
    @JvmStatic
    fun createMergedTopComponentFactory(): AppComponent.Factory =
        DaggerMergedTopComponent.factory()
}
