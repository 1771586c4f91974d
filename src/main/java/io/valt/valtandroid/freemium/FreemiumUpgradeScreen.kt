/*
 * A fragment that shows the upgrade offer and, once the upgrade succeeds, the confirmation view,
 * both from the same layout. onCreate dispatches Open with the string argument as referrer.
 * renderState redraws everything from beforeUpgrade, swapping colours, texts, images and the
 * primary button's action. renderTransientState turns the presenter's effects into navigation.
 * Taps on the primary button and on the toolbar's navigation icon are forwarded as actions, so the
 * choices about logging and destination are made by the presenter.
 */
package io.valt.valtandroid.freemium

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.airbnb.mvrx.fragmentViewModel
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.design.resources.ColorIds as DesignColorIds
import app.di.CoordinatorScope
import freemium.FreemiumUpgradePersistentState
import valsavik.resources.ColorIds
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.textutils.setButtonText
import valsavik.textutils.setDisplayText
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.FreemiumInfoBinding
import valsavik.viewutils.navigateTo
import valsavik.viewutils.setToolbarVisible
import valsavik.viewutils.setVisible
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

@CoordinatorScope(InventoryDependencies::class)
class FreemiumUpgradeScreen : EntryPointScreen<FreemiumUpgradePresenter, FreemiumUpgradePersistentState, FreemiumUpgradeEffect>(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.SETTINGS
    /**
     * Scoped to this fragment through Mavericks, so the same presenter and its state are used
     * while the fragment lives.
     */
    override val presenter: FreemiumUpgradePresenter by fragmentViewModel()

    /**
     * Set in onCreateView. renderState dereferences it and would throw if it ran before then.
     */
    lateinit var binding: FreemiumInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present and a String, or the cast throws. Dispatching in onCreate
        // sends Open once per fragment instance rather than once per view inflation.
        presenter.dispatchAction(FreemiumUpgradeAction.Open(requireArguments().get("ITEM_ID_KEY") as String))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FreemiumInfoBinding.inflate(layoutInflater, container, false)
        // Lets links inside the terms notice respond to taps.
        binding.tosNotice.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Show/hide transactions do not rerun onStart, so the status bar colour is reapplied
            // here when the fragment becomes visible again.
            setFragmentStatusBarColor(DesignColorIds.color__standard__background)
        }
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(DesignColorIds.color__standard__background)
        // The toolbar's navigation icon is this screen's back control, which renderState wires to
        // Dismiss.
        setToolbarVisible(true)
    }

    /**
     * Each render sets every phase-dependent view, including the button and toolbar listeners, so
     * flipping beforeUpgrade fully replaces the offer layout with the confirmation. The toolbar
     * lookup throws if the activity has no toolbar_real view.
     */
    override fun renderState(state: FreemiumUpgradePersistentState) {
        val beforeUpgrade = state.beforeUpgrade
        if (beforeUpgrade) {
            binding.imageContainer.setBackgroundColor(resources.getColor(ColorIds.colorCeledon, null))
            setDisplayText(binding.title, getString(StringIds2.freemium_upgrade_title))
            setDisplayText(binding.description, getString(StringIds2.freemium_upgrade_description))
            setButtonText(binding.primaryButton, getString(StringIds2.upgrade))
            // While beforeUpgrade is true the button sends Upgrade. Once it is false, the else
            // branch rebinds it to ContinueAfterUpgrade.
            binding.primaryButton.setOnClickListener(::onUpgradeClick)
        } else {
            binding.imageContainer.setBackgroundColor(resources.getColor(ColorIds.colorPinkLibrary, null))
            setDisplayText(binding.title, getString(StringIds2.freemium_upgrade_painted_door_title))
            setDisplayText(binding.description, getString(StringIds2.freemium_upgrade_painted_door_description))
            setButtonText(binding.primaryButton, getString(StringIds2.continue_button))
            binding.primaryButton.setOnClickListener(::onContinueClick)
        }

        // Before upgrading, the before image, three bullets and terms notice are shown. After
        // upgrading, only the after image remains.
        setVisible(binding.imageBefore, beforeUpgrade)
        setVisible(binding.imageAfter, !beforeUpgrade)
        setVisible(binding.bullet1, beforeUpgrade)
        setVisible(binding.bullet2, beforeUpgrade)
        setVisible(binding.bullet3, beforeUpgrade)
        setVisible(binding.tosNotice, beforeUpgrade)

        (checkNotNull(requireActivity().findViewById<View>(ViewIds.toolbar_real)) as Toolbar).setNavigationOnClickListener(::onBackClick)
    }

    override fun renderTransientState(state: FreemiumUpgradeEffect) {
        when (state) {
            // This effect comes from Continue, and from dismissing after an upgrade. It opens the
            // all-items screen.
            FreemiumUpgradeEffect.ToInventory -> navigateTo(ViewAllItemsScreen())
            // This effect comes only from dismissing before an upgrade, and hands off to the
            // activity's normal back handling.
            FreemiumUpgradeEffect.Back -> requireActivity().onBackPressed()
        }
    }

    /**
     * These handlers take a View only so they fit as click-listener references. They ignore it and
     * just dispatch.
     */
    private fun onUpgradeClick(view: View) {
        presenter.dispatchAction(FreemiumUpgradeAction.Upgrade)
    }

    private fun onContinueClick(view: View) {
        presenter.dispatchAction(FreemiumUpgradeAction.ContinueAfterUpgrade)
    }

    /**
     * Back always goes through the presenter, so the current phase decides between logging and
     * stepping back, or jumping to the inventory.
     */
    private fun onBackClick(view: View) {
        presenter.dispatchAction(FreemiumUpgradeAction.Dismiss)
    }
}
