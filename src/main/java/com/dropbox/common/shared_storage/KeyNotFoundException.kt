/*
 * A SharedStoreException subtype that carries no message and no cause.
 */
package com.dropbox.common.shared_storage

class KeyNotFoundException protected constructor() : SharedStoreException()
