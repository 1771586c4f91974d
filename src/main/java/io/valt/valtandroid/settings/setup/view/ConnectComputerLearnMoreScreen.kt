/*
 * Shows a static, scrollable explanation page that ConnectComputerScreen opens from its learn-more
 * link; it only inflates its layout and returns the root.
 */
package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import valsavik.viewbinding.ConnectComputerLearnMoreBinding

class ConnectComputerLearnMoreScreen : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The fragment inflates from its own layoutInflater and passes false, so the fragment
        // framework attaches the view.
        val binding = ConnectComputerLearnMoreBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}
