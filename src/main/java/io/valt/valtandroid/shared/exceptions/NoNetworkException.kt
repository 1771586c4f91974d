package io.valt.valtandroid.shared.exceptions

/**
 * NoNetworkException is an exception thrown when the client does not have network.
 *
 */
class NoNetworkException : Exception()
