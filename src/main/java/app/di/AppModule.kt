package app.di

import app.analytics.ContextExtrasProvider
import app.analytics.ContextProvider
import valsavik.analytics3.ApplicationFieldsEvent
import valsavik.buildinfo.BuildInfo
import valsavik.buildinfo.toBuildChannel
import valsavik.deviceinfo.EnvInfo

class AppModule {
    /**
     * The application fields of analytics events: the build channel, the app version and the app name.
     */
    fun flow(buildInfo: BuildInfo, config: EnvInfo): ContextProvider<ApplicationFieldsEvent> =
        object : ContextExtrasProvider<ApplicationFieldsEvent>() {
            override fun build(): ApplicationFieldsEvent = ApplicationFieldsEvent()
                .setBuildChannel(buildInfo.toBuildChannel().name)
                .setBuildVersion(config.appVersion)
                .setProductName(config.appName)
        }
}
