package valsavik.keyset

/**
 * Wrapper around a list of words associated with a mnemonic encoding
 */
class WordList(val wordList: Collection<String>) {
    /**
     * Returns null for a word not in the list, and the first position when the word appears more
     * than once.
     */
    fun indexOfWord(word: String): Int? {
        if (wordList.contains(word)) {
            return wordList.indexOf(word)
        }
        return null
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside the list.
     */
    fun getWord(index: Int): String {
        return wordList.elementAt(index)
    }
}
