package valsavik.ui2

import android.os.Bundle
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.ViewModelContext

/**
 * The arguments of the fragment a presenter is created for; empty when it has none.
 */
fun ViewModelContext.getFragmentArguments(): Bundle = (this as FragmentViewModelContext).fragment.arguments ?: Bundle()
