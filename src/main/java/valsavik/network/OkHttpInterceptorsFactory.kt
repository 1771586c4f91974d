package valsavik.network

import valsavik.rb.Factory
import valsavik.td.a

public class OkHttpInterceptorsFactory(
    private val modifyingInterceptor: a<Set<ModifyingInterceptor>>,
    private val loggingInterceptor: a<Set<LoggingInterceptor>>
) : Factory<OkHttpInterceptorsImpl> {
    /**
     * Both sets are fetched on every get, so each call builds a new OkHttpInterceptorsImpl from
     * the current values.
     */
    override fun get(): OkHttpInterceptorsImpl = newInstance(
        this.modifyingInterceptor.get(),
        this.loggingInterceptor.get()
    )

    public companion object {
        @JvmStatic
        public fun create(
            modifyingInterceptor: a<Set<ModifyingInterceptor>>,
            loggingInterceptor: a<Set<LoggingInterceptor>>
        ): OkHttpInterceptorsFactory {
            return OkHttpInterceptorsFactory(
                modifyingInterceptor, loggingInterceptor)
        }

        // Plain constructor call with no extra checks; null handling is left to the set factories.
        public fun newInstance(
            modifyingInterceptor: Set<ModifyingInterceptor>,
            loggingInterceptor: Set<LoggingInterceptor>
        ): OkHttpInterceptorsImpl {
            return OkHttpInterceptorsImpl(modifyingInterceptor, loggingInterceptor)
        }
    }
}
