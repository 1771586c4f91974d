/*
 * Pairs the metadata returned by a download with the file's bytes, which are held in memory.
 */
package sharing.remote

import valsavik.prompts.ShareFolderResult

data class DownloadResponse internal constructor(val metadata: ShareFolderResult, val output: ByteArray)
