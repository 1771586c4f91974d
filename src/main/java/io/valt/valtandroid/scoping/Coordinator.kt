package io.valt.valtandroid.scoping

import app.di.DestroyAware
import valsavik.di.ViewHost
import valsavik.logging.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass

/**
 * A first class container with [dataSource] allowing you to fetch data & receive child coordinator changes.
 */
abstract class Coordinator<D : DestroyAware>(val dataSource: D) {
    // - Active child
    private var activeChildRef = AtomicReference<CoordinatorProvider<*>?>(null)
    /**
     * Returns the coordinator of the active child provider, or null when no child is registered.
     */
    private fun getChildCoordinator(): Coordinator<*>? {
        return activeChildRef.get()?.let {
            return it.coordinator()
        }
    }

    /**
     * True when a provider of the same class is already active anywhere down the child chain; any
     * lookup failure counts as false.
     */
    private fun hasCoordinatorFor(newChild: CoordinatorProvider<*>): Boolean {
        // Note: Race may remove us after returning true.
        return try {
            providerFor(newChild::class)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Explodes if no coordinator matching [providerClass] (or a child coordinator) can be found.
     */
    @Suppress("unchecked_cast")
    fun <C : CoordinatorProvider<*>> providerFor(providerClass: KClass<C>): C {
        // Searches depth-first along the single active-child chain, so only providers currently
        // registered at some level can be found.
        val child = activeChildRef.get()
            ?: error("Yikes! We don't have an active child for ${this.javaClass.simpleName}")

        return if (providerClass.isInstance(child)) {
            child as C
        } else {
            child.coordinator().providerFor(providerClass)
        }
    }

    /**
     * Returns false without touching the current child when a provider of the same class is
     * already registered down the chain.
     */
    fun registerChild(newChild: CoordinatorProvider<*>): Boolean {
        if (hasCoordinatorFor(newChild)) return false

        /** Destroy old coordinator **/
        getChildCoordinator()?.destroy()

        /** Register new child */
        Logger.info("Registering child [${newChild.javaClass.simpleName}]")
        // The old child is destroyed before the new one is stored, so its whole subtree is torn
        // down first.
        activeChildRef.set(newChild)

        // Cannot be null here because a non-null provider was just stored.
        checkNotNull(getChildCoordinator()).initialize()

        return true
    }

    /**
     * Returns false when there is no active child, so nothing is launched.
     */
    fun launchChild(): Boolean {
        getChildCoordinator()?.let {
            Logger.info("Launching child [${it.javaClass.simpleName}]")
            it.launch()
            return true
        }
        return false
    }
    abstract fun initialize()
    abstract fun launch()
    abstract fun onDestroy()

    /**
     * Children are destroyed before this coordinator's data source and its own onDestroy, tearing
     * down bottom-up.
     */
    fun destroy() {
        getChildCoordinator()?.destroy()
        activeChildRef.set(null)

        Logger.info("Destroying dataSource: [${dataSource::class.simpleName}]")
        dataSource.onDestroy()

        Logger.info("Destroying [${this::class.simpleName}]")
        onDestroy()
    }
    fun transitionTo(viewHost: ViewHost?, child: CoordinatorProvider<*>) {
        registerChild(child)
        // A view host that is not ready leaves the child registered but not launched.
        if (viewHost != null && !viewHost.isActivityAvailable()) return

        /** No view host, or a ready one: launch immediately **/
        launchChild()
    }
}
