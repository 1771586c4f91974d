package valsavik.session2

/**
 * A session the event backlog is flushed into; none is resolved yet.
 */
interface LoggingSession
