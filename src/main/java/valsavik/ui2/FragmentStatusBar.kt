package valsavik.ui2

import androidx.fragment.app.Fragment

/**
 * Colours the status bar of the fragment's activity with the colour resource [colorRes].
 */
fun Fragment.setFragmentStatusBarColor(colorRes: Int) = setActivityStatusBarColor(requireActivity(), colorRes)
