package valsavik.keyset

interface SessionHandle {
    /**
     * Token for the open session.
     */
    fun getToken() : String?

    /**
     * Ends the session held by this handle.
     */
    fun close()
}
