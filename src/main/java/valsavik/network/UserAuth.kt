package valsavik.network

/**
 * A signed-in user's auth in a session; a session without a user holds none.
 */
interface UserAuth
