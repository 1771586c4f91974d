package valsavik.sources

/**
 * A source of events.
 */
interface BaseSource
