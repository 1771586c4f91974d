/*
 * Lets a fragment show its activity's generic error dialog.
 */
package valsavik.ui2

import androidx.fragment.app.Fragment
import valsavik.dialogs.showGenericError

fun Fragment.showErrorDialog() = requireActivity().showGenericError()
