/*
 * Saves, deletes and reads whole files by relative path.
 */
package io.valt.valtandroid.data

interface FileDataSourceLocal {
    suspend fun save(filePath: String, content: ByteArray)
    suspend fun delete(filePath:String)
    suspend fun getFileBytes(filePath: String): ByteArray?
}
