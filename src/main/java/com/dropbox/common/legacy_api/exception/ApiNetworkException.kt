package com.dropbox.common.legacy_api.exception

/**
 * A general exception indicating that the network has failed.
 */
class ApiNetworkException(
    cause: Exception? = null
) : Exception(cause)
