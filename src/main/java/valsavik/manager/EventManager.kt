package valsavik.manager

import valsavik.dispatch.EventDispatcher
import valsavik.eventlog.EventFacade

/**
 * Sends analytics events through its dispatcher, with the common fields of its facade.
 */
class EventManager(val dispatcher: EventDispatcher, val facade: EventFacade)
