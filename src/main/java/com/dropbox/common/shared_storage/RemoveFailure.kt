package com.dropbox.common.shared_storage

/**
 * A [RemoveFailure] is the result of a remove operation failing.
 */
class RemoveFailure : Exception()
