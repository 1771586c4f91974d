/*
 * Presents the characters of text from beginIndex (inclusive) to endIndex (exclusive) as a
 * java.text.CharacterIterator. One mutable index drives every method, and the value endIndex means
 * past the end, where current returns CharacterIterator.DONE. For text "hello" with range 1 to 3,
 * first gives 'e' and next gives 'l', and the following next moves to 3 and returns DONE.
 */
package valsavik.text

import java.text.CharacterIterator

internal class CharSequenceCharacterIterator(
    private val text: CharSequence,
    private val beginIndex: Int,
    private val endIndex: Int,
) : CharacterIterator {

    private var index = beginIndex

    override fun clone(): Any = try {
        @Suppress("ABSTRACT_SUPER_CALL")
        super.clone()
    } catch (e: CloneNotSupportedException) {
        throw InternalError()
    }

    override fun current() = if (index == endIndex) NO_SUCH_CHARACTER else text[index]

    override fun first(): Char {
        index = beginIndex
        return current()
    }

    override fun getBeginIndex() = beginIndex

    override fun getEndIndex() = endIndex

    override fun getIndex() = index

    override fun last(): Char {
        if (beginIndex == endIndex) {
            index = endIndex
            return NO_SUCH_CHARACTER
        }

        index = endIndex - 1
        return text[index]
    }

    override fun next(): Char {
        index++
        if (index >= endIndex) {
            index = endIndex
            return NO_SUCH_CHARACTER
        }

        return text[index]
    }

    override fun previous(): Char {
        // At the first position, previous returns DONE and leaves the index where it is, whereas
        // next clamps the index at endIndex.
        if (index <= beginIndex) {
            return NO_SUCH_CHARACTER
        }

        return text[--index]
    }

    override fun setIndex(position: Int): Char {
        // endIndex itself is accepted, while any position outside beginIndex..endIndex throws
        // IllegalArgumentException.
        require(position <= endIndex && beginIndex <= position) { "invalid position" }

        index = position

        return current()
    }

    companion object {
        private const val NO_SUCH_CHARACTER = CharacterIterator.DONE
    }
}
