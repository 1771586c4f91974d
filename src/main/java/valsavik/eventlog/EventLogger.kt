package valsavik.eventlog

/**
 * Logs the events of a session; each session keeps one.
 */
interface EventLogger
