/*
 * A debug screen that turns taps on rows of its view binding into DebugAction values sent to the
 * presenter, and redraws row titles and the material design switch from DebugPersistentState.
 * onCreateView inflates the binding and wires the listeners once, while renderState runs for each
 * state and replaces the revoke-eligibility listener so its picker lists the latest override
 * options. QR scanning goes through a camera permission check, then a scanner screen started for a
 * result, whose barcode text appears as a toast in onActivityResult. A flag shared by renderState
 * and the switch listener keeps switch updates made by code from dispatching a toggle.
 */
package io.valt.valtandroid.debug

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import valsavik.debug.CameraPermission
import valsavik.debug.DebugPersistentState
import app.di.CoordinatorScope
import com.airbnb.mvrx.fragmentViewModel
import valsavik.navigation.Navigation
import valsavik.ui2.showToast
import valsavik.viewbinding.DebugBinding
import valsavik.viewstate.TransientState
import io.valt.valtandroid.otp.QRScannerScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

@CoordinatorScope(InventoryDependencies::class)
class DebugScreen :
  EntryPointScreen<DebugPresenter, DebugPersistentState, TransientState>() {

  /**
   * Obtained through Mavericks fragmentViewModel, so it is tied to this fragment.
   */
  override val presenter: DebugPresenter by fragmentViewModel()

  private lateinit var binding: DebugBinding

  private var settingSwitchFromState = false

  /**
   * Builds a new dialog on each tap, listing state.overrideOptions from the state captured when
   * renderState last set the listener.
   */
  private fun showItemPicker(state: DebugPersistentState, view: View) {
    val builder = MaterialAlertDialogBuilder(requireActivity())
    // The tapped position i goes to RevokeEligibility unchanged, so index 2 refers to the third
    // entry of overrideOptions.
    builder.setItems(state.overrideOptions) { di, i -> onItemPicked(di, i) }
    builder.show()
  }

  private fun onItemPicked(di: DialogInterface, i: Int) {
    presenter.dispatchAction(DebugAction.RevokeEligibility(i))
  }

  private fun onAnnotateToggleClick(view: View) {
    presenter.dispatchAction(DebugAction.OnAnnotateClick)
  }

  private fun addHundredItems(view: View) {
    presenter.dispatchAction(DebugAction.OnAddItemsClick)
    // The toast is shown straight after dispatch and does not wait for any result from the
    // presenter.
    showToast(requireActivity(), "Adding 100 items")
  }

  private fun onClearClick(view: View) {
    presenter.dispatchAction(DebugAction.OnResetUnverifiedDisclaimer)
  }

  private fun onOtpClick(view: View) {
    presenter.dispatchAction(DebugAction.PreV220)
  }

  private fun onResetClick(view: View) {
    presenter.dispatchAction(DebugAction.ResetOnboardingFlow)
  }

  private fun onSyncClick(view: View) {
    presenter.dispatchAction(DebugAction.ResetAutofillBannerState)
  }

  private fun scanQrCode(view: View) {
    // If ensureCameraPermission returns false, nothing opens here; the scanner can then open only
    // from onRequestPermissionsResult once a grant arrives.
    if (CameraPermission.ensureCameraPermission(requireActivity())) {
      Navigation.startForResult(this, QRScannerScreen(), REQUEST_CODE_SCANNER)
    }
  }

  private fun disableOtp(view: View) {
    presenter.dispatchAction(DebugAction.CreateSharedWithItems(false))
  }

  private fun enableOtp(view: View) {
    presenter.dispatchAction(DebugAction.CreateSharedWithItems(true))
  }

  private fun onToggleChecked(button: CompoundButton, isChecked: Boolean) {
    // isChecked is not passed on, because the action carries no value; the switch position is set
    // afterwards from state.materialDesignEnabled in renderState.
    if (settingSwitchFromState) return
    presenter.dispatchAction(DebugAction.ToggleMaterialDesign)
  }

  private fun onPopularSitesClick(view: View) {
    presenter.dispatchAction(DebugAction.OnAddPendingShareClick)
  }

  override fun renderState(state: DebugPersistentState) {
    binding.annotateTestRow.prefTitle = (
      if (state.isAnnotatingAnalytics) {
        "Stop annotating"
      } else {
        "Annotate events"
      }
    )
    binding.oneTimePasswordTestRow.prefTitle = (
      if (state.oneTimePasswordEnabled) {
         "OTP enabled"
      } else {
         "OTP disabled"
      }
    )
    // This sets the switch without clearing the listener bound in bindClickListeners; the flag
    // keeps that listener from dispatching ToggleMaterialDesign during a render.
    settingSwitchFromState = true
    binding.materialDesignRow.setChecked(state.materialDesignEnabled)
    settingSwitchFromState = false
    // Reassigned on every render so the picker opens with this state's options rather than those
    // of an earlier state.
    binding.revokeEligibility.setOnClickListener { view -> showItemPicker(state, view) }
  }

  fun bindClickListeners() {
    binding.annotateTestRow.setOnClickListener { view -> onAnnotateToggleClick(view) }
    binding.addItemsRow.setOnClickListener { view -> addHundredItems(view) }
    binding.preV220Row.setOnClickListener { view -> onOtpClick(view) }
    binding.resetOnboarding.setOnClickListener { view -> onResetClick(view) }
    binding.resetAutofillBanner.setOnClickListener { view -> onSyncClick(view) }
    binding.scanQRCodeRow.setOnClickListener { view -> scanQrCode(view) }
    binding.createSharedItemsRecipient.setOnClickListener { view -> disableOtp(view) }
    binding.createSharedItemsOwner.setOnClickListener { view -> enableOtp(view) }
    binding.materialDesignRow.setOnCheckedChangeListener {
      button, isChecked -> onToggleChecked(button, isChecked)
    }
    binding.addPendingShare.setOnClickListener { view -> onPopularSitesClick(view) }
    binding.resetUnverifiedDisclaimer.setOnClickListener { view ->
      onClearClick(view)
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CODE_SCANNER && resultCode == Activity.RESULT_OK) {
      // A null intent or a missing extra still produces a toast, just with no text.
      val barcodeText = data?.getStringExtra("barcodeText") ?: ""
      showToast(requireActivity(), barcodeText)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // binding is lateinit, so it must be set here before bindClickListeners or renderState touch
    // it.
    binding = DebugBinding.inflate(layoutInflater, container, false)
    bindClickListeners()
    return binding.root
  }

  @Deprecated("Deprecated in Java")
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Opens the scanner only for request code 1 with a first result of 0, which is
    // PackageManager.PERMISSION_GRANTED; any other code, a denial or an empty result does nothing.
    if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == 0) {
      Navigation.startForResult(this, QRScannerScreen(), REQUEST_CODE_SCANNER)
    }
  }

  override fun onStart() {
    super.onStart()
    Navigation.setEnabled(this, true)
  }

  companion object {
    /**
     * Compared in onActivityResult to tell the scanner's result apart from other results this
     * fragment receives.
     */
    private const val REQUEST_CODE_SCANNER = 1122
  }
}
