package io.valt.valtandroid.wiring

import android.app.Application
import valsavik.bootstrap.Bootstrap
import valsavik.config.AppConfig
import valsavik.config.Loader
import valsavik.config.Loaders
import app.di.RootProvider
import app.di.RootProviderHolder
import com.dropbox.core.http.OkHttp3Requestor
import valsavik.identity.AppIdentity
import valsavik.keyset.DropboxAuthHelper
import valsavik.legacy.LegacyComponent
import valsavik.legacy.LegacyGraph
import valsavik.legacy.LegacyNetworkComponent
import valsavik.logging.Logger
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.DefaultDropboxNetworkConfig
import valsavik.notifications.RealFirebaseDataSourceRemote
import app.sentry.SentryTimberTree
import valsavik.variant.VariantChooser
import io.valt.valtandroid.data.RealAndroidFeaturesDataSourceLocal

class PasswordsApplication : Application(), RootProviderHolder {
    override val rootProvider: RootProvider
        get() = app.di.rootProvider

    public fun legacyGraph(): LegacyGraph {
        return Graphs.legacyGraph()
    }

    override fun onCreate() {
        super.onCreate()
        Bootstrap.setup(this)

        val androidFeaturesDataSource = RealAndroidFeaturesDataSourceLocal(this)
        Graphs.setLegacyFactory(LegacyComponent.factory().create(this))
        // The legacy factory is set first because the network component used below comes from the
        // legacy graph.
        app.di.rootProvider = ComponentFactoryHolder.createMergedTopComponentFactory().create(
            this,
            DropboxAuthHelper(this, DefaultDropboxNetworkConfig()),
            OkHttp3Requestor(LegacyNetworkComponent.instance().httpClient()),
            InterceptingHttpRequestor(),
            androidFeaturesDataSource,
            RealFirebaseDataSourceRemote(androidFeaturesDataSource),
        ).graph()

        // Must follow the graph assignment, since the auth handle is read from the graph just built.
        AppIdentity.setAuth(rootProvider.dropboxAuth)

        // Planted after the graph exists, as the tree needs the graph's sentry wrapper.
        Logger.plant(SentryTimberTree(rootProvider.sessionProvider))

        val builder = Loader.Builder(this)
        val appConfig = AppConfig.Builder()
        appConfig.setVariantChooser(VariantChooser.Serializer())
        // Installs the default loader with a config that uses the variant serializer.
        Loaders.setDefault(builder.config(appConfig.build()).build())

        val graph = rootProvider

        // Runs last, once graph, identity, logging and loaders are all in place.
        graph.coordinator().initialize()
        AppIdentity.setDeviceId(graph.deviceInfo.getDeviceId())
    }
}
