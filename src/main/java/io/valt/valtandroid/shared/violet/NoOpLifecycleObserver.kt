/*
 * Lifecycle observer that keeps DefaultLifecycleObserver's empty default callbacks, so it reacts
 * to nothing.
 */
package io.valt.valtandroid.shared.violet

import androidx.lifecycle.DefaultLifecycleObserver

class NoOpLifecycleObserver : DefaultLifecycleObserver
