/*
 * Shows a confirmation that a device is now connected, naming it from the "SOURCE_DEVICE_KEY"
 * argument, and closes by popping back when the close button is tapped. The status bar colour is
 * set on start and each time the fragment is shown again.
 */
package io.valt.valtandroid.recovery.authorize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.navigation.Navigation
import valsavik.resources.ColorIds
import valsavik.resources.StringIds2
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.EnrollDeviceConnectedScreenBinding

class EnrollDeviceConnectedScreen : Fragment() {
    private fun onDismissClick() {
        Navigation.popBack(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments and checkNotNull throw IllegalStateException if the screen opens
        // without arguments or without a SOURCE_DEVICE_KEY string.
        return EnrollDeviceConnectedScreenBinding.inflate(layoutInflater)
            .also { binding ->
                // Show the name of the newly authorized device
                val deviceName = checkNotNull(requireArguments().getString("SOURCE_DEVICE_KEY"))
                // The name goes in as given; unlike the approve screen, a blank name gets no
                // fallback.
                binding.connectBody.text = getString(
                    StringIds2.notifications_connect_new_device_connected_body,
                    deviceName,
                )

                binding.closeButton.setOnClickListener { onDismissClick() }
            }
            .root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.colorCeledon)
        }
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.colorCeledon)
    }
}
