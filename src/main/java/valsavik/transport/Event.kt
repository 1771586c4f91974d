package valsavik.transport

/**
 * An event a session passes on to its SessionLogger.
 */
interface Event
