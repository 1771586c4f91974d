package sharing.remote

import valsavik.V6.r

/**
 * The body is held whole in memory; generated equals compares the array by reference.
 */
data class DownloadResponse internal constructor(val metadata: r, val output: ByteArray)
