package valsavik.cache

import valsavik.coroutines.CoroutineDispatcher
import valsavik.okio.ByteString.Companion.encodeUtf8
import valsavik.okio.FileSystem
import valsavik.okio.Path

/**
 * `DiskCacheImpl` is a [DiskCache] backed by a [DiskLruCache] that keeps two files per entry.
 *
 * @param maxSize The maximum size of the cache, in bytes.
 * @param directory The directory in which the cache should be located.
 * @param fileSystem The file system used to access the cache.
 * @param cleanupDispatcher The dispatcher used by the cache for cleanup.
 */
public class DiskCacheImpl public constructor(
        val maxSize: Long,
        val directory: Path,
        override val fileSystem: FileSystem,
        cleanupDispatcher: CoroutineDispatcher
) : DiskCache {

    companion object
    private val cache: DiskLruCache

    init {
        // Version 1 and two values per entry, so every entry maps to exactly two files, reached as
        // index 0 and index 1.
        this.cache = DiskLruCache(
                fileSystem, directory, cleanupDispatcher,
                maxSize, 1, 2)
    }

    override fun edit(key: String): DiskCache.Editor? {
        // The key is hashed before use, so any string, including one with slashes or of any
        // length, becomes a fixed 32-character hex name; null means the entry is already being
        // edited.
        val editor = cache.edit(key.keyFor())
        return editor?.let { Editor(it) }
    }

    override fun get(key: String): DiskCache.Snapshot? {
        // Returns null when no committed entry exists for the hashed key; the wrapper must be
        // closed to release the underlying snapshot.
        val snapshot = cache.get(key.keyFor())
        return snapshot?.let { Snapshot(it) }
    }

    // Keys are stored as the hex MD5 digest of the given key.
    public fun String.keyFor(): String = encodeUtf8().md5().hex()

    class Snapshot(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {

        override fun edit(): Editor? {
            // Null when another edit of this entry is already in progress.
            val editor = snapshot.edit()
            return editor?.let { Editor(it) }
        }

        override fun file0(): Path {
            return snapshot.getFile(0)
        }

        override fun file1(): Path {
            return snapshot.getFile(1)
        }

        override fun close() {
            snapshot.close()
        }
    }

    class Editor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {

        override fun file0(): Path {
            return editor.getFile(0)
        }

        override fun file1(): Path {
            return editor.getFile(1)
        }

        /**
         * Discards both files written through this editor.
         */
        override fun abort() {
            editor.abort()
        }

        override fun commitAndGet(): Snapshot? {
            // Null when the commit yields no readable entry; otherwise the new snapshot must be
            // closed by the caller.
            val snapshot = editor.commitAndGet()
            return snapshot?.let { Snapshot(it) }
        }
    }
}
