package app.clipboard

/**
 * Each method takes the raw value. Labelling and user feedback are left to the implementation.
 */
interface ClipboardActions {
    /**
     * Copies the given password [text] to the clipboard.
     */
    fun copyPassword(text: String)

    /**
     * Copies the given username [text] to the clipboard.
     */
    fun copyUsername(text: String)
}
