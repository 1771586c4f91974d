package io.valt.valtandroid.shared.exceptions

/**
 * InvalidDeepLinkPathException is an exception indicating invalid deep-link path.
 *
 */
class InvalidDeepLinkPathException : Exception()
