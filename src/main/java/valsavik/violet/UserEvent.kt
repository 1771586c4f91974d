package valsavik.violet

/**
 * A user event reported through UserAnalytics.onUserEvent.
 */
interface UserEvent
