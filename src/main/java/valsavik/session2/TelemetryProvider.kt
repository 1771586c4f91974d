/*
 * Dagger factory that exposes a BacklogEventLogger as an EventListener. Each get pulls a logger
 * from the real provider and passes it through asEventLogger, which returns it unchanged, so
 * whether callers share one logger depends on how that provider is scoped; checkNotNull throws if
 * the result is null.
 */
package valsavik.session2

import valsavik.analytics2.EventListener
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TelemetryProvider(val module: TelemetryModule, val real: Provider<BacklogEventLogger>) : Factory<EventListener> {
    override fun get(): EventListener {
        return provideEventListener(module, real.get())
    }

    companion object {
        @JvmStatic
        fun create(module: TelemetryModule, real: Provider<BacklogEventLogger>): TelemetryProvider {
            return TelemetryProvider(module, real)
        }

        fun provideEventListener(module: TelemetryModule, real: BacklogEventLogger): EventListener {
            return Preconditions.checkNotNull(
                module.asEventLogger(real), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
