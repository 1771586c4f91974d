/*
 * A SharedStoreException that passes an optional cause to its superclass.
 */
package com.dropbox.common.shared_storage

class FrameworkException(
    cause: Throwable? = null
) : SharedStoreException(cause = cause)
