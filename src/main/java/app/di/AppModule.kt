/*
 * Builds the analytics pipeline. It makes providers for the application and device fields of each
 * event, and an EventFacade that combines them with the extras, identity fields, foreign-user
 * fields and event payload. An EventManager then joins that facade to a dispatcher. The module
 * keeps no state; each call makes a new object from its arguments.
 */
package app.di

import app.analytics.ContextExtrasProvider
import android.app.Application
import app.analytics.ContextProvider
import app.analytics.DeviceContextProvider
import app.analytics.EventPayload
import app.battery.BatteryWatcher
import app.device.Clock
import javax.inject.Provider
import valsavik.analytics3.ApplicationFieldsEvent
import valsavik.analytics3.DeviceFieldsEvent
import valsavik.analytics3.ForeignUserFieldsEvent
import valsavik.analytics3.IdentityFieldsEvent
import valsavik.buildinfo.BuildInfo
import valsavik.buildinfo.toBuildChannel
import valsavik.deviceinfo.EnvInfo
import valsavik.dispatch.EventDispatcher
import valsavik.eventlog.EventFacade
import valsavik.manager.EventManager
import valsavik.session.SessionIdSource

class AppModule {
    /**
     * The application fields of analytics events: the build channel, the app version and the app name.
     */
    fun flow(buildInfo: BuildInfo, config: EnvInfo): ContextProvider<ApplicationFieldsEvent> =
        object : ContextExtrasProvider<ApplicationFieldsEvent>() {
            // Builds a fresh event on each call, so the build channel, version and name are read
            // every time rather than fixed when the provider is made.
            override fun build(): ApplicationFieldsEvent = ApplicationFieldsEvent()
                .setBuildChannel(buildInfo.toBuildChannel().name)
                .setBuildVersion(config.appVersion)
                .setProductName(config.appName)
        }

    /** The device fields of analytics events; its monitors run until the provider is released. */
    fun contextProvider(envInfo: EnvInfo, timeSource: Clock, batteryWatcher: BatteryWatcher, application: Application): ContextProvider<DeviceFieldsEvent> =
        DeviceContextProvider(envInfo, timeSource, batteryWatcher, application)

    /**
     * The session id source comes as a Provider, so the facade obtains it only when it calls
     * get(), not when the facade is built.
     */
    fun facade(
        extras: ContextProvider<Map<String, Any>>,
        applicationFields: ContextProvider<ApplicationFieldsEvent>,
        identityFields: ContextProvider<IdentityFieldsEvent>,
        deviceFields: ContextProvider<DeviceFieldsEvent>,
        foreignUserFields: ContextProvider<ForeignUserFieldsEvent>,
        eventPayload: EventPayload,
        sessionIdSource: Provider<SessionIdSource>,
    ): EventFacade = EventFacade(extras, applicationFields, identityFields, deviceFields, foreignUserFields, eventPayload, sessionIdSource)

    fun manager(dispatcher: EventDispatcher, facade: EventFacade): EventManager = EventManager(dispatcher, facade)
}
