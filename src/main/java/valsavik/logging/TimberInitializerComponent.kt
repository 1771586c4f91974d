/*
 * A graph that implements this fills the injected members of a TimberInitializer.
 */
package valsavik.logging

import com.dropbox.common.log.TimberInitializer

/**
 * The binding that hands [TimberInitializer] the Timber trees to plant.
 */
interface TimberInitializerComponent {
    fun inject(initializer: TimberInitializer)
}
