/*
 * Drops fragments whose required coordinator scope can no longer be resolved and then relaunches
 * the root coordinator.
 */
package app.di

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import io.valt.valtandroid.scoping.providerFor

@SuppressLint("BinaryOperationInTimber")
fun Fragment.isFragmentScopeValid(): Boolean {
    // The annotation is read by Kotlin reflection on the runtime class; a fragment without
    // CoordinatorScope counts as valid.
    val coordinatorScope = this::class.annotations.filterIsInstance<CoordinatorScope>().firstOrNull()

    return if (coordinatorScope != null) {
        try {
            // Any Throwable from resolving the provider marks the scope invalid; the result is
            // discarded.
            coordinatorScope.value.providerFor()
            true
        } catch (t: Throwable) {
            Timber.i("Removing ${this.javaClass.simpleName} from FragmentManager as the required scope [${coordinatorScope.value.simpleName}] is no longer valid")
            false
        }
    } else {
        true
    }
}

fun FragmentManager.removeInvalidFragments() {
    val invalidFragments = fragments.filterNot { it.isFragmentScopeValid() }

    // Returning early avoids an empty transaction and a needless relaunch.
    if (invalidFragments.isEmpty()) {
        return
    }

    with(beginTransaction()) {
        for (fragment in invalidFragments) {
            remove(fragment)
        }
        commit()
    }

    // Reads the top-level lateinit rootProvider, so it must be set before this runs.
    rootProvider.coordinator().launch()
}
