package valsavik.dispatch

/**
 * Where the analytics events of an [valsavik.manager.EventManager] are sent.
 */
interface EventDispatcher
