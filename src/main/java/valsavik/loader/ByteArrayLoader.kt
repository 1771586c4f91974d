/*
 * Wraps the byte array in a ByteBuffer that shares the array's storage, without copying it.
 */
package valsavik.loader

import valsavik.options.Options
import java.nio.ByteBuffer

class ByteArrayLoader : ModelLoader<ByteArray, ByteBuffer> {
    override fun load(data: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
