/*
 * Links an image loader, held only through a weak reference, to system component callbacks and a
 * connectivity monitor. Each callback first checks that reference. Once the loader has been
 * collected, any callback tears everything down through unregisterCallbacks, and that teardown
 * runs at most once. Context registration and the monitor are both created lazily, and isOnlineNow
 * sets up the monitor before it reads the cached flag. Every public method is synchronized on the
 * instance, so callbacks and callers never change the state at the same time.
 */
package valsavik.imageloader

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import valsavik.D3.k
import valsavik.O3.e
import valsavik.O3.f
import valsavik.O3.g
import java.lang.ref.WeakReference

/**
 * Component and connectivity callbacks for an image loader, which is held weakly. Memory trim
 * events are forwarded to the image loader.
 */
class MemoryTrimmer(imageLoader: k) : ComponentCallbacks2,
    f.a {
    /**
     * Held weakly so that, once this object is registered with a Context, it does not keep the
     * loader reachable; unregisterCallbacks clears it.
     */
    private val imageLoaderRef: WeakReference<k?> = WeakReference(imageLoader)
    private var connectivityMonitor: f? = null
    /**
     * Stays null until registerCallbacks runs; a non-null value means registration has happened
     * and supplies the target for unregistering.
     */
    private var context: Context? = null
    /**
     * Latch that makes teardown one-shot. Because the reference is also cleared, a later
     * registerCallbacks cannot register again.
     */
    private var unregistered = false
    /**
     * Starts as true until the monitor supplies its first reading.
     */
    private var isOnline = true

    @Synchronized
    override fun a(isOnline: Boolean) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            imageLoader.i()

            // The cached flag changes only while the loader is still alive.
            this.isOnline = isOnline
        } else {
            unregisterCallbacks()
        }
    }

    @Synchronized
    fun isOnlineNow(): Boolean {
        initConnectivityMonitor()
        return isOnline
    }

    @Synchronized
    fun registerCallbacks() {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            // The null check stops the same callbacks being registered twice.
            if (context == null) {
                val ctx: Context = imageLoader.h()
                context = ctx
                ctx.registerComponentCallbacks(this)
            }
        } else {
            unregisterCallbacks()
        }
    }

    @Synchronized
    fun initConnectivityMonitor() {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            if (connectivityMonitor == null) {
                connectivityMonitor =
                    if (imageLoader.j().d()) {
                        val loaderContext = imageLoader.h()
                        imageLoader.i()
                        g.a(
                            loaderContext,
                            this,
                            null
                        )
                    } else e()
                // Seeds the flag from the new monitor, so isOnlineNow returns a real reading
                // before any change callback arrives.
                isOnline = connectivityMonitor!!.a()
            }
        } else {
            unregisterCallbacks()
        }
    }

    @Synchronized
    fun unregisterCallbacks() {
        if (unregistered) {
            return
        }
        // Set before the teardown calls, so a re-entrant call returns at once.
        unregistered = true
        context?.unregisterComponentCallbacks(this)
        connectivityMonitor?.shutdown()
        imageLoaderRef.clear()
    }

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) {
            unregisterCallbacks()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // Low memory is handled as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            imageLoader.i()
            imageLoader.n(level)
        } else {
            unregisterCallbacks()
        }
    }

    companion object
}
