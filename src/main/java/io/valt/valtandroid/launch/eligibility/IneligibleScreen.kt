/*
 * Shows a screen for an ineligible account, filled from an IneligibleViewState, and forwards the
 * user's choices to IneligibleActions. onCreate takes the presenter and its view state. This must
 * happen before onCreateView, because bindView reads both lateinit fields. The two buttons and the
 * export link each pass one action to coordinator.proceed. The status bar colour is set again
 * whenever the fragment starts or is shown after being hidden.
 */
package io.valt.valtandroid.launch.eligibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.design.resources.ColorIds
import valsavik.resources.Drawables
import app.di.CoordinatorScope
import valsavik.eligibility.IneligibleViewState
import valsavik.fragment.setFragmentFlag
import valsavik.ui2.logFragmentShown
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.setTextWithImageLink
import valsavik.viewbinding.IneligibleScreenBinding
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions.IneligibleAction
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleDependencies
import io.valt.valtandroid.scoping.authenticated.ineligible.ineligiblePresenter

@CoordinatorScope(IneligibleDependencies::class)
class IneligibleScreen : Fragment(), ActionSurfaceHolder {
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewState: IneligibleViewState
    private lateinit var coordinator: IneligibleActions
    override val actionSurface: ActionSurface = ActionSurface.INELIGIBLE

    private fun proceedWithExportInventory() {
        coordinator.proceed(IneligibleAction.ExportInventory)
    }

    private fun onPrimaryActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        coordinator.proceed(viewState.primaryAction)
    }

    private fun onSecondaryActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // checkNotNull throws IllegalStateException when the view state has no secondary action.
        val secondaryAction = checkNotNull(viewState.secondaryAction)
        coordinator.proceed(secondaryAction)
    }

    private fun bindView(binding: IneligibleScreenBinding) {
        binding.apply {
            heroImage.setImageResource(viewState.heroImageId)
            title.text = requireContext().getString(viewState.titleResId)
            description.text = requireContext().getString(viewState.detailResId)
            // When the state is not exportable, the export text is hidden and no link is attached
            // to it.
            exportText.visibility = if (viewState.exportable) View.VISIBLE else View.GONE
            if (viewState.exportable) {
                setTextWithImageLink(
                    exportText,
                    getString(viewState.exportDetailResId),
                    Drawables.ic_dig_info_small_line
                ) { proceedWithExportInventory() }
            }
            primaryButton.text = requireContext().getString(viewState.primaryButtonResId)
            primaryButton.setOnClickListener { onPrimaryActionClick(it) }
            // The secondary button's text and click listener are set even when hasSecondaryAction
            // hides the button.
            secondaryButton.visibility =
                if (viewState.hasSecondaryAction) View.VISIBLE else View.GONE
            secondaryButton.text = requireContext().getString(viewState.secondaryButtonResId)
            secondaryButton.setOnClickListener { onSecondaryActionClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordinator = ineligiblePresenter()
        // The view state is built from a separate ineligiblePresenter() call, not from the
        // coordinator field.
        viewState = ineligiblePresenter().toViewState()
        // The screen name takes the state's context value, so a context of "blocked" logs
        // "ineligible_blocked".
        logFragmentShown("ineligible_${viewState.context}")
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(IneligibleScreenBinding.inflate(layoutInflater, container, false)) {
        bindView(this)
        root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again after hide() does not pass through onStart, so the colour is
        // restored here.
        if (!hidden) setFragmentStatusBarColor(ColorIds.color__faint__background)
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.color__faint__background)
        setFragmentFlag(this, false)
    }
}
