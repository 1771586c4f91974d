package valsavik.action

/**
 * Marker interface for actions created by an [ActionFactory].
 */
interface Action
