/*
 * Adapts the modifying-interceptor set from InterceptorModule to Dagger's Factory. get calls the
 * static provider method with the held module.
 */
package valsavik.network

import dagger.internal.Factory
import dagger.internal.Preconditions

public class ModifyingInterceptorsFactory(
    private val module: InterceptorModule
) : Factory<Set<ModifyingInterceptor>> {
    override fun get(): Set<ModifyingInterceptor> = provideModifyingInterceptors(this.module)

    public companion object {
        @JvmStatic
        public fun create(module: InterceptorModule): ModifyingInterceptorsFactory {
            return ModifyingInterceptorsFactory(module)
        }

        // Passes the module's set through Preconditions.checkNotNull, so a null result fails here
        // with the given message instead of reaching consumers.
        public fun provideModifyingInterceptors(module: InterceptorModule): Set<ModifyingInterceptor> {
            return Preconditions.checkNotNull(
                module.provideModifyingInterceptors(),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
