/*
 * Displays a single onboarding page whose title, background color and artwork come from an
 * OnboardingPageInfo passed through the fragment arguments. Lottie pages load an animation into
 * the view, while image pages are loaded by Coil and started if the result is animatable. The
 * status bar is repainted with the page's background color on resume and whenever the page is
 * shown again.
 */
package io.valt.valtandroid.launch.onboarding

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import coil.request.repeatCount
import coil.target.Target
import valsavik.onboarding.ImageOnboardingPageInfo
import valsavik.onboarding.LottieOnboardingPageInfo
import valsavik.onboarding.OnboardingPageInfo
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.OnboardingPageBinding

class OnboardingPageScreen : Fragment() {
    private lateinit var pageInfo: OnboardingPageInfo
    private lateinit var binding: OnboardingPageBinding

    companion object {
        private const val INTENT_ONBOARDING_PAGE_INFO = "INTENT_ONBOARDING_PAGE_INFO"

        /**
         * Passing the page info through arguments lets it survive fragment recreation, because the
         * framework restores arguments but not constructor data.
         */
        fun newInstance(pageInfo: OnboardingPageInfo): OnboardingPageScreen {
            return OnboardingPageScreen().apply {
                arguments = bundleOf(INTENT_ONBOARDING_PAGE_INFO to pageInfo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            OnboardingPageBinding.inflate(layoutInflater, container, false)

        // requireNotNull throws if the argument is missing, so a fragment built without
        // newInstance fails here.
        pageInfo =
            requireNotNull(requireArguments().getParcelable<Parcelable>(INTENT_ONBOARDING_PAGE_INFO)) as OnboardingPageInfo
        showPage(pageInfo)

		return binding.root
    }

    private fun showPage(pageInfo: OnboardingPageInfo) {
        // Any page type other than these two gets only its title and background color.
        if (pageInfo is LottieOnboardingPageInfo) {
            binding.lottieView.setImageAssetsFolder("animation_images/")
            binding.lottieView.setAnimation(pageInfo.lottieRes)
        } else if (pageInfo is ImageOnboardingPageInfo) {
            // Build the request that loads this image into the view
            val target = ImageRequest.Builder(requireContext())
                .data(pageInfo.imageRes)
                .target(object : Target {
                    // A GIF decodes to an Animatable drawable and would stay on its first frame
                    // unless started here.
                    override fun onSuccess(result: Drawable) {
                        binding.lottieView.setImageDrawable(result)
                        if (result is Animatable) {
                            (result as Animatable).start()
                        }
                    }
                })

            // Actually execute the request.
            val request = target.repeatCount(-1).build()
            Coil.imageLoader(requireContext()).enqueue(request)
        }

        binding.titleText.text = pageInfo.title
        // backgroundColor holds a color resource id, so it is resolved to an ARGB value before
        // use.
        binding.imageContainer.setBackgroundColor(requireActivity().getColor(pageInfo.backgroundColor))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(pageInfo.backgroundColor)
        }
    }
    override fun onResume() {
        super.onResume()
        // The adapter resumes only the current page, so this sets the status bar to the visible
        // page's color.
        setFragmentStatusBarColor(pageInfo.backgroundColor)
    }
}
