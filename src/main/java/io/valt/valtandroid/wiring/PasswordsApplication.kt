/*
 * Application class that builds the dependency graph in onCreate and installs process-wide
 * services. The crash-reporting bindings exist from construction onward, before any graph, and
 * provide() exposes them. rootProvider reads a global that onCreate assigns, so rootProvider,
 * component and anything that uses them are only usable after that assignment. The order in
 * onCreate matters: the legacy network graph is set before the top component takes its HTTP
 * client, and the graph is built before logging, the coordinator and the device id use it.
 */
package io.valt.valtandroid.wiring

import com.airbnb.mvrx.Mavericks
import android.app.Application
import android.content.ComponentName
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManagerInitializer
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import com.dropbox.core.http.OkHttp3Requestor
import app.di.RootProvider
import app.di.RootProviderHolder
import valsavik.identity.AppIdentity
import valsavik.keyset.DropboxAuthHelper
import valsavik.legacy.LegacyComponent
import valsavik.legacy.LegacyGraph
import valsavik.legacy.LegacyNetworkComponent
import valsavik.logging.Logger
import valsavik.skeleton.Provider
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.DefaultDropboxNetworkConfig
import valsavik.notifications.RealFirebaseDataSourceRemote
import app.sentry.SentryTimberTree
import io.valt.valtandroid.data.RealAndroidFeaturesDataSourceLocal

class PasswordsApplication : Application(), RootProviderHolder, Provider {
    /** Found through findBinding by the startup initializers, which run before onCreate builds the graph. */
    private val crashReporting = CrashReportingBindings(this)

    /**
     * Returns the bindings together with their configurer as a list, so a lookup can find either
     * one.
     */
    override fun provide(): Any = listOf(crashReporting, crashReporting.configurer)

    override val rootProvider: RootProvider
        get() = app.di.rootProvider

    /** The graph, as app.di's LocalStorageModule reads it. */
    val component: RootProvider
        get() = rootProvider

    /**
     * Returns the instance that onCreate passes to LegacyNetworkComponent.setGraph, so the result
     * is only valid after onCreate.
     */
    public fun legacyGraph(): LegacyGraph {
        return LegacyNetworkComponent.instance()
    }

    override fun onCreate() {
        super.onCreate()
        // Where the system started no content providers before onCreate, the start-up provider (WorkManager, process lifecycle) starts here.
        if (!AppInitializer.getInstance(this).isEagerlyInitialized(WorkManagerInitializer::class.java)) {
            InitializationProvider().attachInfo(this, packageManager.getProviderInfo(ComponentName(this, InitializationProvider::class.java), 0))
        }
        Mavericks.initialize(this)

        val androidFeaturesDataSource = RealAndroidFeaturesDataSourceLocal(this)
        // This must run before the top component is created, because that component's
        // OkHttp3Requestor takes its client from this legacy graph.
        LegacyNetworkComponent.setGraph(LegacyComponent.factory().create(this))
        // The same DropboxAuthHelper instance goes into the graph and into AppIdentity.
        val dropboxAuth = DropboxAuthHelper(this, DefaultDropboxNetworkConfig())
        app.di.rootProvider = ComponentFactoryHolder.createMergedTopComponentFactory().create(
            this,
            dropboxAuth,
            OkHttp3Requestor(LegacyNetworkComponent.instance().httpClient()),
            InterceptingHttpRequestor(),
            androidFeaturesDataSource,
            RealFirebaseDataSourceRemote(androidFeaturesDataSource),
        ).graph()

        AppIdentity.setAuth(dropboxAuth)

        // The Sentry tree needs the graph's session provider, so logging can only be planted after
        // the graph exists.
        Logger.plant(SentryTimberTree(rootProvider.sessionProvider))

        val builder = ImageLoader.Builder(this)
        val appConfig = ComponentRegistry.Builder()
        appConfig.add(GifDecoder.Factory())
        // Installs the default image loader with a registry that decodes the onboarding GIFs.
        Coil.setImageLoader(builder.components(appConfig.build()).build())

        val graph = rootProvider

        // The coordinator and the device-id lookup both use the graph built above.
        graph.coordinator().initialize()
        AppIdentity.setDeviceId(graph.getDeviceInfoDataSource().deviceId)
    }
}
