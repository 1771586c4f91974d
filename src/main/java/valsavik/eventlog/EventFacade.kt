package valsavik.eventlog

import app.analytics.ContextProvider
import app.analytics.EventPayload
import javax.inject.Provider
import valsavik.analytics3.ApplicationFieldsEvent
import valsavik.analytics3.DeviceFieldsEvent
import valsavik.analytics3.ForeignUserFieldsEvent
import valsavik.analytics3.IdentityFieldsEvent
import valsavik.session.SessionIdSource

/**
 * The common fields of analytics events: the extras, the application, identity, device and foreign-user fields,
 * the payload that splits reserved params from extras, and the session id, looked up on each use.
 */
class EventFacade(
    val extras: ContextProvider<Map<String, Any>>,
    val applicationFields: ContextProvider<ApplicationFieldsEvent>,
    val identityFields: ContextProvider<IdentityFieldsEvent>,
    val deviceFields: ContextProvider<DeviceFieldsEvent>,
    val foreignUserFields: ContextProvider<ForeignUserFieldsEvent>,
    val eventPayload: EventPayload,
    val sessionIdSource: Provider<SessionIdSource>,
)
