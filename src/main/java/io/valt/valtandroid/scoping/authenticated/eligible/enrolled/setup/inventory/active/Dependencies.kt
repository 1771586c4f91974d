package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active

import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.ViewModelContext
import app.di.rootProvider
import valsavik.logging.Logger
import valsavik.owners.LifecycleOwnerScopes
import valsavik.scopes.ScopeDelegate
import valsavik.scopes.ScopeHolder
import valsavik.scopes.scopeContext
import io.valt.valtandroid.scoping.providerFor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 *  Retrieves the instance of [InventoryDependencies] scoped to the [ScopeHolder] to which it is being called
 */
fun ScopeHolder.inventoryDependencies(): InventoryDependencies =
    inventoryDependencies(coroutineContext = if (this is ScopeDelegate) this.delegateContext() else this.scopeContext())

/**
 * Uses the coroutine context of the scope attached to this owner, so the blocking checks run
 * within that owner's scope context.
 */
fun LifecycleOwner.inventoryDependencies(): InventoryDependencies =
    inventoryDependencies(LifecycleOwnerScopes.scopeOf(this).coroutineContext)

/**
 * For presenter factories, which hold the [ViewModelContext] they are created from.
 */
@JvmName("inventoryDependenciesOf")
fun inventoryDependencies(viewModelContext: ViewModelContext): InventoryDependencies = viewModelContext.inventoryDependencies()

/**
 * Retrieves the instance of [InventoryDependencies], or null when these dependencies are not available.
 *
 * Example usages for this method include checking to decide whether to display a feature relying on Inventory-scoped
 *  dependencies.
 */
fun requiresInventory(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
): InventoryDependencies? = try {
    // Any failure, including a failed account, eligibility or enrollment check, is turned into
    // null rather than propagated.
    inventoryDependencies(coroutineContext)
} catch (e: Throwable) {
    // The message names autofill even though every caller of this function reaches the same
    // branch.
    Logger.warn("Attempting to autofill with a device that is not fully enrolled")

    null
}

/**
 * Retrieves the instance of [InventoryDependencies], blocking on [coroutineContext] while the cached account,
 * the account's eligibility and the device's enrollment are verified.
 */
@Suppress("ThrowsCount")
internal fun inventoryDependencies(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
): InventoryDependencies = runBlocking(coroutineContext) {
    // Checks run in order: cached account, then eligibility, then enrollment; the first failure
    // throws IllegalStateException and later checks are skipped.
    if (!rootProvider.accountProvider.hasValidAccount()) throw IllegalStateException("Cannot retrieve inventoryDependencies without a cached account")

    check(rootProvider.getEligibilityDataSource().isEligible) { "Cannot retrieve inventoryDependencies without an eligible account" }

    // Invoked inside runBlocking, so this call blocks the calling thread until it completes.
    check(rootProvider.getVerifyEnrolledDeviceUseCase().invoke()) { "Cannot retrieve inventoryDependencies without an enrolled device" }

    // Provider lookup happens only after all three checks pass, so an unenrolled device never
    // reaches it.
    try {
        InventoryDependencies::class.providerFor() as InventoryDependencies
    } catch (caught: Throwable) {
        // The original cause is not attached, so only this message reaches callers.
        throw IllegalStateException("Unable to locate Inventory-scoped dependencies ")
    }
}
