package io.valt.valtandroid.shared.exceptions

/**
 * CannotDeleteException is an exception thrown when a deletion is not possible.
 *
 */
class CannotDeleteException : Exception()
