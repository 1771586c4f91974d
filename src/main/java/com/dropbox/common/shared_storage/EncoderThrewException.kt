/*
 * A SharedStoreException whose cause is a mutable property, null until assigned.
 */
package com.dropbox.common.shared_storage

class EncoderThrewException protected constructor() : SharedStoreException() {
    override var cause: Throwable? = null
}
