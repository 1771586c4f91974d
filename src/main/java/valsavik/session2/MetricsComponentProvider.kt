/*
 * Singleton Dagger factory: create returns the object itself, and each get builds a new
 * AnalyticsQueueProvider, which is imported under the alias MetricsComponent.
 */
package valsavik.session2

import dagger.internal.Factory
import valsavik.udcl3.AnalyticsQueueProvider as MetricsComponent

object MetricsComponentProvider : Factory<MetricsComponent> {
    @JvmStatic
    fun create(): MetricsComponentProvider {
        return this
    }

    @JvmStatic
    fun createComponent(): MetricsComponent {
        return MetricsComponent()
    }

    override fun get(): MetricsComponent {
        return createComponent()
    }
}
