package com.dropbox.common.shared_storage

/**
 * A [SharedStoreException] is an abstract parent for the things that can go wrong in a store.
 */
abstract class SharedStoreException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
