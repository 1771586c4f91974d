/*
 * Runs the first onboarding screen: a pager of three image pages with matching tabs, a sign-in
 * button, and a timer that turns pages on its own. onCreate fetches the logged-out coordinator,
 * onCreateView builds the pager and its adapter, and onStart starts a fresh timer and labels the
 * tabs. Each timer task moves the pager and schedules the next move, so pages keep cycling until
 * onDestroy cancels the timer. Resuming the screen and tapping sign-in each push the coordinator
 * into a new state.
 */
package io.valt.valtandroid.launch.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import valsavik.onboarding.ImageOnboardingPageInfo
import valsavik.onboarding.OnboardingPageChangeListener
import valsavik.onboarding.OnboardingPageInfo
import valsavik.resources.ColorIds
import valsavik.resources.DrawableIds
import valsavik.resources.StringIds2
import valsavik.viewbinding.OnboardingEntryBinding
import io.valt.valtandroid.scoping.loggedout.LoggedOutCoordinator
import io.valt.valtandroid.scoping.loggedout.loggedOutDependencies
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class OnboardingEntryScreen : Fragment() {
    private lateinit var coordinator: LoggedOutCoordinator
    private lateinit var binding: OnboardingEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coordinator = loggedOutDependencies().coordinator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingEntryBinding.inflate(layoutInflater, container, false)
        setupView(binding)
        return binding.root
    }

    override fun onDestroy() {
        // Cancelling the timer drops any pending task, which ends the self-rescheduling chain
        // started in onStart.
        autoAdvanceTimer?.cancel()
        autoAdvanceTimer?.purge()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from another app, asks the coordinator for
        // VerifyAuthentication.
        lifecycleScope.launch { coordinator.transitionTo(LoggedOutCoordinator.State.VerifyAuthentication) }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so any earlier timer is stopped before a new one is made; a
        // cancelled Timer cannot take new tasks.
        autoAdvanceTimer?.cancel()
        autoAdvanceTimer?.purge()
        autoAdvanceTimer = Timer()
        autoAdvanceTimer?.schedule(object : TimerTask() {
            override fun run() {
                scheduleNextPage(binding.viewPager)
            }
        }, 5000L)
        // Tabs are rebuilt from the adapter here, so the content descriptions must be set after
        // this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        for ((i, pageInfo) in pages.withIndex()) {
            binding.tabLayout.getTabAt(i)?.contentDescription =
                getString(StringIds2.onboarding_entry_content_description, pageInfo.title)
        }
    }
    private var autoAdvanceTimer: Timer? = null

    /**
     * The getter builds a new list on each access and calls getString, so it needs an attached
     * context, including when read from the timer thread.
     */
    private val pages: List<OnboardingPageInfo>
        get() = listOf(
            ImageOnboardingPageInfo(
                title = getString(StringIds2.intro_screen_store_passwords_title),
                backgroundColor = ColorIds.colorCeledon,
                imageRes = DrawableIds.intro_2
            ),
            ImageOnboardingPageInfo(
                title = getString(StringIds2.intro_screen_autofill_title),
                backgroundColor = app.design.resources.ColorIds.color__accent,
                imageRes = DrawableIds.intro_3_gif
            ),
            ImageOnboardingPageInfo(
                title = getString(StringIds2.intro_screen_dropbox_encrypts_title),
                backgroundColor = ColorIds.colorWheat,
                imageRes = DrawableIds.intro_4_gif
            )
        )

    private fun setupView(binding: OnboardingEntryBinding) {
        binding.signInButton.setOnClickListener {
            onContinueClicked(it)
        }

        val adapter = OnboardingPagesAdapter(parentFragmentManager, pages)
        with(binding.viewPager) {
            this.adapter = adapter
            // The listener gets the timer only if one exists when the view is created.
            autoAdvanceTimer?.let { addOnPageChangeListener(OnboardingPageChangeListener(it)) }
        }
    }

    private fun onContinueClicked(view: View) {
        // Move the coordinator on to requesting authentication.
        lifecycleScope.launch {
            coordinator.transitionTo(LoggedOutCoordinator.State.RequestAuthentication)
        }
    }

    /**
     * Called on the Timer thread, so only the page change is posted to the UI thread. With 3
     * pages, current index 2 gives (2 + 1) % 3 = 0, wrapping back to the first page.
     */
    private fun scheduleNextPage(viewPager: ViewPager) {
        val currentPage = viewPager.currentItem
        val nextPage = (currentPage + 1) % pages.size
        requireActivity().runOnUiThread { viewPager.setCurrentItem(nextPage) }
        val delay = when (nextPage) {
            1 -> 11500L // 11.5 seconds for second page
            else -> 5000L // 5 seconds for all other pages
        }
        // Reuses the same Timer, so each run queues exactly one follow-up run.
        autoAdvanceTimer?.schedule(object : TimerTask() {
            override fun run() {
                scheduleNextPage(viewPager)
            }
        }, delay)
    }
}
