/*
 * A SharedStoreException whose cause is a mutable property, null until assigned.
 */
package com.dropbox.common.shared_storage

class MigrationThrewException protected constructor() : SharedStoreException() {

    override var cause: Throwable? = null
}
