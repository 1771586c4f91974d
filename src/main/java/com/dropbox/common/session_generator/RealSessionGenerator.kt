package com.dropbox.common.session_generator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import valsavik.coroutines.AppCoroutineScope
import app.device.Clock
import app.device.IdGenerator
import valsavik.session.SessionCache
import valsavik.session.SessionIdSource
import valsavik.session.sessionTimeout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Implementation of [SessionIdSource] that relies on [SessionCache].
 *
 * Handles creating and reading a session.
 */
class RealSessionGenerator(
    private val sessionCache: SessionCache,
    private val time: Clock,
    private val appScope: AppCoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    lifecycleOwner: LifecycleOwner,
    private val systemUuidSource: IdGenerator,
    private val mainDispatcher: CoroutineDispatcher,
) : SessionIdSource, DefaultLifecycleObserver {

    /**
     * Is the application currently in the foreground?
     *
     * Set to true in [onStart] and back to false in [onStop].
     */
    private var foregrounded = false

    init {
        appScope.launch(mainDispatcher) {
            // Registration happens asynchronously on the main dispatcher.
            lifecycleOwner.lifecycle.addObserver(this@RealSessionGenerator)
        }
    }

    /**
     * Locked on this so two callers racing past an expired session cannot each generate and store
     * a different id.
     */
    private fun getOrCreateSessionId(): String = synchronized(this) {
        val validSessionId = validSessionId()

        if (validSessionId != null) {
            // The failure marker is handed back as is, and its timestamp is not refreshed, so it
            // can still expire.
            if (validSessionId != "SESSION_ID_RETRIEVAL_FAILED") {
                sessionCache.createdAt = time.getWallTimeMillis()
            }
            return validSessionId
        }

        val createdSessionId = systemUuidSource.generateUuid().toString()
        // The id is written before the timestamp, so a reader that sees the new id also gets a
        // fresh createdAt right after.
        sessionCache.sessionId = createdSessionId // synchronous cache update
        sessionCache.createdAt = time.getWallTimeMillis()

        return createdSessionId
    }

    private fun validSessionId(): String? {
        val t = sessionCache.sessionId

        // A session is "expired" when it was last refreshed longer ago than the timeout, unless the
        // application is in the foreground.
        return when {
            t == null -> null
            foregrounded -> t
            // Expired when the last refresh is older than sessionTimeout; with a 30 minute
            // timeout, a createdAt 31 minutes back gives null.
            sessionCache.createdAt < time.getWallTimeMillis() - sessionTimeout.inWholeMilliseconds -> null
            else -> t
        }
    }

    /**
     * Fast path without the lock: a valid id is returned with its timestamp refreshed, otherwise
     * the locked path creates one.
     */
    override val sessionId: String
        get() = validSessionId()?.also { sid ->
            if (sid != "SESSION_ID_RETRIEVAL_FAILED") {
                sessionCache.createdAt = time.getWallTimeMillis()
            }
        } ?: getOrCreateSessionId()

    override fun onStart(owner: LifecycleOwner) {
        // A foreground event starts (or refreshes) the session synchronously.
        sessionId

        // Set after reading sessionId so that a session which expired in the background is
        // replaced rather than kept alive.
        foregrounded = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foregrounded = false

        // Refresh the session timestamp off the main thread.
        appScope.launch(ioDispatcher) {
            // Checked after foregrounded is cleared, so an expired session is left expired instead
            // of being refreshed.
            if (validSessionId() != null) {
                sessionCache.createdAt = time.getWallTimeMillis()
            }
        }
    }
}
