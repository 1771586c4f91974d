/*
 * Bottom sheet that shows pending-share information and triggers the invitation send when it first
 * opens. onCreate gets the behavior from the inventory dependencies, feeds it the fragment
 * arguments, then fires it once. onCreateView only inflates the layout and wires the dismiss
 * button.
 */
package io.valt.valtandroid.inventory.presentation.sharing.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import valsavik.viewbinding.PendingShareSheetBinding as PendingShareBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies

class PendingShareInfoSheet : BottomSheetDialogFragment() {


    private lateinit var infoBehavior: PendingShareBehavior


    /**
     * The dismiss button only closes the sheet and does nothing to the invitation already
     * launched.
     */
    private fun bindClickListeners(binding: PendingShareBinding) {
        binding.dismissButton.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoBehavior = inventoryDependencies().pendingShareBehavior()
        // Must come before infoBehavior() below, because invoking reads the folder id that
        // initialize stores.
        infoBehavior.initialize(arguments)
        // Runs only on first creation, not on recreation after rotation, so the invitation is
        // sent once.
        if (savedInstanceState == null) {
            infoBehavior()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        val binding =
            PendingShareBinding.inflate(inflater, container, false)
                .apply { bindClickListeners(this) }
        return binding.root
    }
}
