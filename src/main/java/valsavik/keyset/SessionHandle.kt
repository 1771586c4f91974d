package valsavik.keyset

interface SessionHandle {
    /**
     * Token for the open session.
     */
    fun getToken() : String?

    /**
     * Starts the sign-in flow; the token it brings back is read through getToken.
     */
    fun close()
}
