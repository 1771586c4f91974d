/*
 * Builds a RealSessionGenerator from seven injected providers: a session cache, a clock, an app
 * scope, a lifecycle owner, an id generator and two ApiService dispatchers. get() resolves each
 * provider once per call and passes the values in constructor order to createSessionGenerator, so
 * each call yields a new generator. create is the static entry point; it only wraps the providers
 * and resolves none of them.
 */
package valsavik.session

import androidx.lifecycle.LifecycleOwner
import com.dropbox.common.session_generator.RealSessionGenerator
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import valsavik.coroutines.AppCoroutineScope
import app.device.Clock
import app.device.IdGenerator
import dagger.internal.Factory
import javax.inject.Provider

class SessionGeneratorFactory(
    private val sessionCache: Provider<SessionCache>,
    private val time: Provider<Clock>,
    private val appScope: Provider<AppCoroutineScope>,
    private val ioDispatcher: Provider<ApiService>,
    private val lifecycleOwner: Provider<LifecycleOwner>,
    private val systemUuidSource: Provider<IdGenerator>,
    private val mainDispatcher: Provider<ApiService>
) : Factory<RealSessionGenerator>  {

    /**
     * Providers are read here rather than in the constructor, so nothing is resolved until a
     * generator is requested.
     */
    override fun get() =
        createSessionGenerator(
            sessionCache.get(),
            time.get(),
            appScope.get(),
            ioDispatcher.get(),
            lifecycleOwner.get(),
            systemUuidSource.get(),
            mainDispatcher.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            sessionCache: Provider<SessionCache>,
            time: Provider<Clock>,
            appScope: Provider<AppCoroutineScope>,
            ioDispatcher: Provider<ApiService>,
            lifecycleOwner: Provider<LifecycleOwner>,
            systemUuidSource: Provider<IdGenerator>,
            mainDispatcher: Provider<ApiService>
        ): SessionGeneratorFactory =
            SessionGeneratorFactory(
                sessionCache,
                time,
                appScope,
                ioDispatcher,
                lifecycleOwner,
                systemUuidSource,
                mainDispatcher
            )

        // Arguments are passed by position, and ioDispatcher and mainDispatcher share the
        // ApiService type, so swapping them would still compile.
        fun createSessionGenerator(
            sessionCache: SessionCache,
            time: Clock,
            appScope: AppCoroutineScope,
            ioDispatcher: ApiService,
            lifecycleOwner: LifecycleOwner,
            systemUuidSource: IdGenerator,
            mainDispatcher: ApiService
        ): RealSessionGenerator =
            RealSessionGenerator(
                sessionCache,
                time,
                appScope,
                ioDispatcher,
                lifecycleOwner,
                systemUuidSource,
                mainDispatcher
            )
    }
}
