package io.valt.valtandroid.shared.exceptions

/**
 * InvalidListTypeException is an exception thrown on invalid list types.
 *
 */
class InvalidListTypeException : Exception()
