/*
 * Keeps files under a "payloads" directory inside the app's files dir, with every path resolved
 * relative to it. Writes go through a temp file followed by a rename.
 */
package io.valt.valtandroid.data

import android.content.Context
import valsavik.logging.Logger
import java.io.File

class RealFileDataSourceLocal(private val context: Context): FileDataSourceLocal {

    /**
     * Returns null for a missing file; otherwise the whole file is read into memory.
     */
    override suspend fun getFileBytes(filePath: String): ByteArray? {
        val file = getPayloadsDirFile(filePath)
        return if (!file.exists()) {
            null
        } else {
            file.readBytes()
        }
    }

    override suspend fun save(filePath: String, content: ByteArray) {
        // Overwrites any existing file at that path in one step, so a sync reading it meanwhile never sees it half written.
        val file = getPayloadsDirFile(filePath)
        // The temp file takes the target's name as prefix and the default ".tmp" suffix, in the
        // same directory as the target.
        File.createTempFile(file.name, null, file.parentFile).apply { writeBytes(content) }.renameTo(file)
    }

    override suspend fun delete(filePath: String) {
        Logger.debug("delete start")
        // Deleting a file that does not exist just returns false, and that result is ignored.
        getPayloadsDirFile(filePath).delete()
        Logger.debug("delete stop")
    }

    private fun getPayloadsDirFile(filePath: String): File {
        return File(getPayloadsDir(context).path, filePath)
    }

    /**
     * mkdir creates only the one "payloads" level and does nothing if it already exists; it runs
     * on every path lookup.
     */
    private fun getPayloadsDir(context: Context): File = File(context.filesDir, "payloads").also {
        it.mkdir()
    }
}
