/*
 * Gives the view pager one OnboardingPageScreen per entry in pages, in list order. Only the
 * current page is resumed, so only that page's onResume runs.
 */
package io.valt.valtandroid.launch.onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import valsavik.onboarding.OnboardingPageInfo

class OnboardingPagesAdapter(fm: FragmentManager, val pages: List<OnboardingPageInfo>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = pages.size
    override fun getItem(position: Int): OnboardingPageScreen {
        val pageInfo = pages[position]
        return OnboardingPageScreen.newInstance(pageInfo)
    }
}
