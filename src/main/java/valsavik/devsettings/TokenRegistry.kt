/*
 * Supplies two string values that are derived at class setup from a byte table and cut by packed
 * index ranges. Each Token registers itself twice while it is constructed. The init block then
 * walks that list and gives every token the decoded string, after which toString returns that
 * token's own slice.
 */
package valsavik.devsettings

object TokenRegistry {
    private val registry = ArrayList<Token>()

    // Each value packs the substring start index in its low 32 bits and the end index in its high 32 bits.
    val firstToken: Any = Token(64424509440L)
    val secondToken: Any = Token(128849018895L)

    init {
        val encodedBytes = byteArrayOf(
            97, 21, -10, 11, -18, -45, 51, 7, -5, 6, -7, -1, -59, 74, 0, -13, -12, 16, 0, -13, 7, -3, 10, -11,
            2, -51, 64, -5, -13, -48
        )
        val decodedBytes = ByteArray(30)
        var lastByte: Byte = 0
        // Each output byte is the running sum of the encoded bytes so far, wrapping on byte
        // overflow.
        for (index in 0 until 30) {
            lastByte = (lastByte + encodedBytes[index]).toByte()
            decodedBytes[index] = lastByte
        }
        val decoded = String(decodedBytes, Charsets.UTF_8)
        var isOdd = false
        // The list holds each token twice in a row. The toggle sets the token itself on the first
        // entry and the decoded string on the second, so every token ends up holding the string.
        for (token in registry) {
            if (token as Any == decoded || !isOdd) {
                token.self.setValue(token)
            } else {
                token.self.setValue(decoded)
            }
            isOdd = !isOdd
        }
        registry.clear()
    }

    class Token(private val packedRange: Long) {
        val self: Token
        private var value: Any? = null

        init {
            self = this
            registry.add(this)
            registry.add(this)
        }

        /**
         * The low 32 bits give the start and the high 32 bits the end, so firstToken covers 0 to
         * 15 and secondToken covers 15 to 30.
         */
        override fun toString(): String {
            val string = value as String
            return string.substring((packedRange shl 32 shr 32).toInt(), (packedRange shr 32).toInt())
        }

        fun setValue(value: Any?) {
                this.value = value
        }
    }
}
