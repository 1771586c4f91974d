package io.valt.valtandroid.wiring

import android.app.Application
import valsavik.bootstrap.Bootstrap
import valsavik.config.AppConfig
import valsavik.config.Loader
import valsavik.config.Loaders
import valsavik.di.AppGraph
import valsavik.di.GraphProvider
import valsavik.di.Graphs
import com.dropbox.core.http.OkHttp3Requestor
import valsavik.identity.AppIdentity
import valsavik.keyset.AppSessionHandle
import valsavik.legacy.LegacyComponent
import valsavik.legacy.LegacyGraph
import valsavik.legacy.LegacyNetworkComponent
import valsavik.logging.Logger
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.NetworkClient
import valsavik.notifications.RealFirebaseDataSourceRemote
import app.sentry.SentryTimberTree
import valsavik.variant.VariantChooser
import io.valt.valtandroid.data.RealAndroidFeaturesDataSourceLocal

class PasswordsApplication : Application(), GraphProvider {
    public override fun graph(): AppGraph {
        return Graphs.graph()
    }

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
        Graphs.setGraph(
            ComponentFactoryHolder.createMergedTopComponentFactory().create(
                this,
                AppSessionHandle(this, NetworkClient()),
                OkHttp3Requestor(LegacyNetworkComponent.instance().httpClient()),
                InterceptingHttpRequestor(),
                androidFeaturesDataSource,
                RealFirebaseDataSourceRemote(androidFeaturesDataSource),
            ).graph(),
        )

        // Must follow setGraph, since the auth handle is read from the graph just built.
        AppIdentity.setAuth(Graphs.graph().dropboxAuth)

        // Planted after the graph exists, as the tree needs the graph's sentry wrapper.
        Logger.plant(SentryTimberTree(Graphs.graph().sentryWrapper()))

        val builder = Loader.Builder(this)
        val appConfig = AppConfig.Builder()
        appConfig.setVariantChooser(VariantChooser.Serializer())
        // Installs the default loader with a config that uses the variant serializer.
        Loaders.setDefault(builder.config(appConfig.build()).build())

        val graph = Graphs.graph()

        // Runs last, once graph, identity, logging and loaders are all in place.
        graph.coordinator().initialize()
        AppIdentity.setDeviceId(graph.deviceInfo.getDeviceId())
    }
}
