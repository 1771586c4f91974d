/*
 * Dagger factory for OkHttpInterceptorsImpl. get reads the modifying set and then the logging set
 * from their providers and passes both to newInstance, which wraps them unchanged. Because both
 * providers are queried on every get, each call returns a new OkHttpInterceptorsImpl.
 */
package valsavik.network

import dagger.internal.Factory
import javax.inject.Provider

public class OkHttpInterceptorsFactory(
    private val modifyingInterceptor: Provider<Set<ModifyingInterceptor>>,
    private val loggingInterceptor: Provider<Set<LoggingInterceptor>>
) : Factory<OkHttpInterceptorsImpl> {
    override fun get(): OkHttpInterceptorsImpl = newInstance(
        this.modifyingInterceptor.get(),
        this.loggingInterceptor.get()
    )

    public companion object {
        @JvmStatic
        public fun create(
            modifyingInterceptor: Provider<Set<ModifyingInterceptor>>,
            loggingInterceptor: Provider<Set<LoggingInterceptor>>
        ): OkHttpInterceptorsFactory {
            return OkHttpInterceptorsFactory(
                modifyingInterceptor, loggingInterceptor)
        }

        // The argument order, modifying before logging, matches the OkHttpInterceptorsImpl
        // constructor.
        public fun newInstance(
            modifyingInterceptor: Set<ModifyingInterceptor>,
            loggingInterceptor: Set<LoggingInterceptor>
        ): OkHttpInterceptorsImpl {
            return OkHttpInterceptorsImpl(modifyingInterceptor, loggingInterceptor)
        }
    }
}
