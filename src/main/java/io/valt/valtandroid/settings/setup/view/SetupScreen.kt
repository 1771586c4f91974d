/*
 * Base fragment for every setup step; each subclass passes its SetupOption, an analytics screen
 * name and a status bar color. onCreate restores the action surface and asks the setup coordinator
 * for the behavior of that option, which subclasses then use from their views. onStart and
 * onHiddenChanged reapply the status bar color. While the device is onboarding, back navigation is
 * disabled and a Skip item on the step's toolbar marks the step seen. onSaveInstanceState copies
 * the arguments into the saved bundle so the action surface key survives recreation.
 */
package io.valt.valtandroid.settings.setup.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.factory2.SetupOption
import valsavik.navigation.isBackEnabled
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.ui2.logFragmentShown
import valsavik.ui2.logSelect
import valsavik.ui2.setFragmentStatusBarColor
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupCoordinator
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.setupDependencies
import io.valt.valtandroid.settings.setup.SetupBehavior

abstract class SetupScreen<out V : SetupBehavior<*>>(
    private val setupOption: SetupOption,
    val screenName: String,
    private val statusBarColor: Int
) : Fragment(), ActionSurfaceHolder {
    override lateinit var actionSurface: ActionSurface
    lateinit var behavior: @UnsafeVariance V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments. Without saved state, requireArguments
        // throws if no arguments were set, and checkNotNull throws IllegalStateException if the
        // key is absent.
        actionSurface = checkNotNull((savedInstanceState ?: requireArguments()).getSerializable("EXTRA_ACTION_SURFACE") as ActionSurface?)

        @Suppress("UNCHECKED_CAST")
        behavior = (setupDependencies().coordinator() as SetupCoordinator).behaviorFor(setupOption) as V
        logFragmentShown(screenName)
    }

    override fun onStart() {
        super.onStart()

        // A hidden fragment leaves the status bar alone; onHiddenChanged applies the color once it
        // becomes visible.
        if (!isHidden) {
            setFragmentStatusBarColor(statusBarColor)
        }

        setHasOptionsMenu(behavior.deviceIsOnboarding)
        // Back is turned off exactly while onboarding, when the Skip item is offered instead.
        isBackEnabled = !behavior.deviceIsOnboarding
        // The theme has no action bar: the step's own toolbar shows that menu.
        view?.findViewById<Toolbar>(ViewIds.toolbar_real)?.takeIf { behavior.deviceIsOnboarding && !it.isVisible }?.let { toolbar ->
            @Suppress("DEPRECATION") onCreateOptionsMenu(toolbar.menu, MenuInflater(requireContext()))
            @Suppress("DEPRECATION") toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
            // Making the toolbar visible also guards reentry: the !isVisible check stops later
            // onStart calls from adding a second Skip item.
            toolbar.isVisible = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setFragmentStatusBarColor(statusBarColor)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this copy, recreation would hand onCreate a saved bundle lacking
        // EXTRA_ACTION_SURFACE, and checkNotNull would throw.
        arguments?.let { outState.putAll(it) }
    }

    // Menu item 1 is the "Skip" action.
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(0, 1, 0, "").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // The span runs from 0 to the string's length, so the whole Skip title is drawn white.
            title = SpannableString(getString(StringIds2.skip)).also { it.setSpan(ForegroundColorSpan(Color.WHITE), 0, it.length, 0) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Skip marks the step seen without calling updateValue, and returns true to consume
            // the click.
            1 -> {
                logSelect("skip_$screenName")
                behavior.markAsSeen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
