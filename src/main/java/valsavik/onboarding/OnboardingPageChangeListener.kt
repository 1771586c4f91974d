/*
 * Logs each selected onboarding page as a swipe and cancels the given Timer once a user drag is
 * released.
 */
package valsavik.onboarding

import androidx.viewpager.widget.ViewPager
import valsavik.analytics.EventAction
import valsavik.analytics.ActionSurface
import app.di.rootProvider
import java.util.Timer

class OnboardingPageChangeListener constructor(
    private val timer: Timer,
) : ViewPager.OnPageChangeListener {

    private var scrollState: Int = 0

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ): Unit {
    }

    override fun onPageSelected(pageNumber: Int): Unit {
        rootProvider.analyticsReporter().log(EventAction.SWIPE, "value_prop",
                ActionSurface.ONBOARDING_PANELS, "panel $pageNumber")
    }

    override fun onPageScrollStateChanged(state: Int): Unit {
        if (isSwipeFinished(state)) {
            // A cancelled Timer takes no new tasks, so this stop is permanent.
            timer.cancel()
            timer.purge()
        }

        scrollState = state
    }

    /**
     * True only for DRAGGING followed by SETTLING; scrollState still holds the previous state
     * here.
     */
    private fun isSwipeFinished(state: Int): Boolean = scrollState == ViewPager.SCROLL_STATE_DRAGGING &&
            state == ViewPager.SCROLL_STATE_SETTLING
}
