package io.valt.valtandroid.shared.exceptions

/**
 * UnknownEnrollActionException is an exception thrown on an unknown
 * enroll action.
 *
 */
class UnknownEnrollActionException : Exception()
