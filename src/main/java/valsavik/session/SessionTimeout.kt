package valsavik.session

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** A session in the background expires when it was last refreshed longer ago than this. */
val sessionTimeout: Duration = 30.minutes
