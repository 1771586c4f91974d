/*
 * Lists the incorrect recovery words in a vertical RecyclerView whose adapter gets an
 * incorrectWordsBehavior from the recovery dependencies. The view is inflated and set up in one
 * expression, and setupList runs before the root is returned.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.di.CoordinatorScope
import valsavik.recovery.IncorrectWordsAdapter
import valsavik.viewbinding.RecoveryIncorrectWordsBinding
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies

@CoordinatorScope(RecoveryDependencies::class)
class IncorrectRecoveryWordsScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.ONBOARDING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = RecoveryIncorrectWordsBinding
        .inflate(inflater, container, false)
        .apply { setupList(recyclerView) }
        .root

    private fun setupList(recyclerView: RecyclerView) {
        // Looked up again each time the view is created, since onCreateView calls setupList on
        // every inflation.
        val behavior = recoveryDependencies().incorrectWordsBehavior()
        // setHasFixedSize tells RecyclerView that changes in adapter content never change its own
        // size, so it can skip re-measuring the list container.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = IncorrectWordsAdapter(behavior)
    }
}
