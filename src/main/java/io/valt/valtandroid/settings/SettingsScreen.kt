/*
 * Renders the settings screen from SettingsUiState and routes row clicks three ways:
 * SettingsClickEvent actions sent to the presenter, setup behaviors fetched from the coordinator,
 * or direct screen pushes. The presenter answers with NavigationEvent values in
 * renderTransientState, which open links, email, the store, toasts or the three-step reset-account
 * dialog chain. onCreate must run before renderState or any setup click, because it fills the four
 * lateinit behavior fields. The binding is only set in onCreateView. Sign-out skips the presenter
 * and uses a custom dialog plus the root coordinator.
 */
package io.valt.valtandroid.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.view.isVisible
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.avatar.AvatarViewState
import app.design.resources.ColorIds
import app.di.CoordinatorScope as DependencyScope
import app.di.rootProvider
import valsavik.extensions.logAction
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.showToast
import freemium.withItemId
import com.airbnb.mvrx.fragmentViewModel
import valsavik.resources.LayoutIds
import valsavik.resources.StringIds
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.factory2.SetupOption
import valsavik.setup2.setActionSurface
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import valsavik.navigation.FragmentNavigation.push as pushScreen
import valsavik.navigation.FragmentNavigation.setBottomNavVisible as setNavigationBarVisible
import valsavik.viewbinding.SettingsScreenBinding
import valsavik.views.bindText
import io.valt.valtandroid.debug.DebugScreen
import io.valt.valtandroid.freemium.FreemiumUpgradeScreen
import io.valt.valtandroid.inventory.presentation.sharing.viewAll.ViewAllSharesScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.setupDependencies
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen
import io.valt.valtandroid.shared.violet.EntryPointScreen

/**
 * Implements ActionSurfaceHolder through actionSurface, which is SETTINGS and is passed to every
 * behavior launch in this class.
 */
@DependencyScope(InventoryDependencies::class)
class SettingsScreen : EntryPointScreen<SettingsPresenter, SettingsUiState, NavigationEvent>(),
    ActionSurfaceHolder {

    /**
     * The presenter is created lazily on first access to presenter.
     */
    override val presenter: SettingsPresenter by fragmentViewModel()

    /**
     * Set in onCreateView; renderState reads this field, so it must not run before the view is
     * inflated.
     */
    private lateinit var binding: SettingsScreenBinding
    /**
     * Each reset dialog is built anew every time it is shown and only the latest instance is kept
     * here. Later steps and close events dismiss it through these fields.
     */
    private lateinit var resetAccountAreYouSureDialog: AlertDialog
    private lateinit var resetAccountExportDialog: AlertDialog
    private lateinit var resetAccountResetDialog: AlertDialog
    /**
     * Filled in onCreate by SetupOption lookup. Each cast assumes the coordinator returns that
     * concrete type for that option; otherwise onCreate throws ClassCastException.
     */
    private lateinit var showRecoveryWordsBehavior: ShowRecoveryWordsBehavior
    private lateinit var connectComputerBehavior: ConnectComputerBehavior
    private lateinit var enableAutofillBehavior: EnableAutofillBehavior
    private lateinit var enableAutoLockBehavior: EnableAutoLockBehavior

    override val actionSurface: ActionSurface = ActionSurface.SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coordinator comes from the setup dependency graph, so these lookups happen once per
        // fragment creation, before any view exists.
        val coordinator = setupDependencies().coordinator()
        showRecoveryWordsBehavior = coordinator.behaviorFor(SetupOption.ShowRecoveryWords) as ShowRecoveryWordsBehavior
        connectComputerBehavior = coordinator.behaviorFor(SetupOption.ConnectComputer) as ConnectComputerBehavior
        enableAutofillBehavior = coordinator.behaviorFor(SetupOption.EnableAutofill) as EnableAutofillBehavior
        enableAutoLockBehavior = coordinator.behaviorFor(SetupOption.EnableAutoLock) as EnableAutoLockBehavior
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = SettingsScreenBinding.inflate(layoutInflater, container, false)

        // Setup click listeners
        bindClickListeners(binding)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so returning to this screen restores the standard background
        // colour and shows the bottom navigation.
        setFragmentStatusBarColor(ColorIds.color__standard__background)
        setNavigationBarVisible(this, true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the status bar colour is restored when the fragment becomes visible after a hide;
        // bottom navigation visibility is left as is.
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    /**
     * Called for each new state and rebinds every section. The auto-lock and autofill rows read
     * their behaviors directly rather than the state.
     */
    override fun renderState(state: SettingsUiState) {
        // Share section visibility
        updateSharingVisibility(state.sharingDetails)

        // Enable auto-lock visibility
        binding.enableAutolockRow.isVisible = enableAutoLockBehavior.isAvailable()
        binding.enableAutolockRow.setChecked(enableAutoLockBehavior.currentValue())

        // Enable autofill visibility
        binding.enableAutofillRow.isVisible =
            enableAutofillBehavior.isAvailable() && !enableAutofillBehavior.isEnabled()

        // Enable auto-lock
        binding.enableAutolockRow.setOnCheckedChangeListener { _, isChecked ->
            if (enableAutoLockBehavior.currentValue() != isChecked) {
                // The guard acts only when the toggle differs from the stored value, so a check
                // that already matches does not launch or update again. Example: stored false, the
                // user switches on, so launch runs and then updateValue(true); a later render that
                // sets the row to true finds the values equal and does nothing.
                enableAutoLockBehavior.launch(actionSurface, false)
                enableAutoLockBehavior.updateValue(isChecked)
            }
        }

        // Account and limit info
        bindText(binding.accountDetails.fullName, state.accountName)
        bindText(binding.accountDetails.email, state.accountEmail)
        binding.accountDetails.avatar.setViewState(AvatarViewState.create(state.accountName, state.accountImageUrl))

        // Upgrade button visibility (shown when the accounts or the devices are limited)
        binding.accountDetails.upgradeButton.isVisible =
            state.showAccountsInfo || state.showDeviceInfo
        // Upgrade opens FreemiumUpgradeScreen whichever limit made the button visible.
        binding.accountDetails.upgradeButton.setOnClickListener { onUpgradeClick(it) }

        // Account limit
        binding.accountLimit.isVisible = state.showAccountsInfo
        // getQuantityString chooses the plural form by maxItems and formats it with passwordCount,
        // then maxItems. For example, maxItems 50 and passwordCount 12 choose the form for 50 and
        // fill the two arguments with 12 and 50.
        binding.accountLimit.descriptionText = (
            resources.getQuantityString(
                StringIds.account_limit_description,
                state.quotaInfo.maxItems,
                state.passwordCount,
                state.quotaInfo.maxItems
            )
        )

        // Device limit
        binding.deviceLimit.isVisible = state.showDeviceInfo
        // Same pattern for devices: the plural is chosen by maxDevices and the arguments are
        // deviceCount, then maxDevices. Both descriptions are set even while their rows are
        // hidden.
        binding.deviceLimit.descriptionText = (
            resources.getQuantityString(
                StringIds.device_limit_description,
                state.quotaInfo.maxDevices,
                state.deviceCount,
                state.quotaInfo.maxDevices
            )
        )

        // Debug row visibility
        binding.debugRow.isVisible = state.showDebug

        // Paired account disclaimer visibility
        binding.pairedAccountDisclaimer.isVisible = state.showPairedAccountDisclaimer

        // Version info
        bindText(binding.versionInfoRow, state.versionInfo)
    }

    /**
     * Wired once per view creation. Most rows only forward a SettingsClickEvent and let the
     * resulting NavigationEvent drive the UI. Setup, sharing, recovery words, debug and sign-out
     * act directly here.
     */
    private fun bindClickListeners(binding: SettingsScreenBinding) {
        // Setup section
        binding.connectAComputerRow.setOnClickListener { onConnectComputerClick(it) }
        binding.enableAutofillRow.setOnClickListener { onEnableAutofillClick(it) }

        // Sharing section
        binding.sharingRow.setOnClickListener { onViewSharedItemsClick(it) }

        // Security section
        binding.recoveryWordsRow.setOnClickListener { onShowRecoveryWordsClick(it) }
        // The handler names differ from the rows: exportRow dispatches OnExportClick through
        // onAccountRowClick, and resetAccountRow dispatches OnResetAccountClick through
        // onPrivacyRowClick. The legal and footer rows below follow the same pattern.
        binding.exportRow.setOnClickListener { onAccountRowClick(it) }
        binding.resetAccountRow.setOnClickListener { onPrivacyRowClick(it) }

        // Legal rows
        binding.termsOfServiceRow.setOnClickListener { onHelpRowClick(it) }
        binding.privacyPolicyRow.setOnClickListener { onLegalRowClick(it) }
        binding.openSourceRow.setOnClickListener { onMenuRowClick(it) }
        // observeState gets the presenter and a callback that binds only the CCPA preferences row
        // from each state it delivers, alongside renderState.
        observeState(
            presenter
        ) { state ->
            bindUpgradeRow(binding, state)
        }

        // Footer buttons
        binding.manageAccountRow.setOnClickListener { onFooterRowOneClick(it) }
        binding.sendFeedbackRow.setOnClickListener { onFooterRowTwoClick(it) }
        binding.callToReviewRow.setOnClickListener { onFooterRowThreeClick(it) }
        binding.signOutRow.setOnClickListener { onSignOutClick(it) }

        // Debug row click listener
        binding.debugRow.setOnClickListener { openDebugScreen(it) }
    }

    /**
     * Header and row share one flag, so the sharing section is shown or removed as a unit, and
     * GONE takes no space.
     */
    private fun updateSharingVisibility(status: SettingsUiState.SharingStatus) {
        binding.sharingHeader.visibility = if (status.isAvailable) View.VISIBLE else View.GONE
        binding.sharingRow.visibility = if (status.isAvailable) View.VISIBLE else View.GONE
    }

    private fun bindUpgradeRow(
        binding: SettingsScreenBinding,
        state: SettingsUiState,
    ) {
        // The listener is attached only when the row is shown. When the row is GONE, an earlier
        // listener stays set but cannot be clicked.
        if (state.showCCPAPreferences) {
            binding.ccpaPreferenceRow.visibility = View.VISIBLE
            binding.ccpaPreferenceRow.setOnClickListener {
                onSharingRowClick(it)
            }
        } else {
            binding.ccpaPreferenceRow.visibility = View.GONE
        }
    }

    /**
     * Handles one-off navigation events from the presenter. Manage-account and coming-soon both
     * end in the same feature-unavailable toast.
     */
    override fun renderTransientState(event: NavigationEvent) {
        when (event) {
            NavigationEvent.NavigateToTermsOfService -> openTermsOfService()
            NavigationEvent.NavigateToPrivacyPolicy -> openPrivacyPolicy()
            NavigationEvent.NavigateToOpenSource -> openOpenSourceLicenses()
            is NavigationEvent.NavigateToSendInternalFeedback -> sendFeedbackEmail()
            NavigationEvent.NavigateToDropboxForum -> openForum()
            NavigationEvent.NavigateToAppStoreReview -> openPlayStore()
            NavigationEvent.NavigateToManageAccount -> showFeatureUnavailable()
            // The reset flow is a chain the presenter drives: are-you-sure, then export, then
            // reset. Each show step dismisses the previous dialog, and the close events dismiss
            // the current one.
            NavigationEvent.NavigateToResetAccountAreYouSureDialog -> {
                showResetAreYouSureDialog()
            }

            NavigationEvent.NavigateToCloseResetAccountAreYouSureDialog -> dismissResetAreYouSureDialog()
            NavigationEvent.NavigateToResetAccountExportDialog -> showResetExportDialog()
            NavigationEvent.NavigateToResetAccountResetDialog -> showResetResetDialog()
            NavigationEvent.NavigateToCloseResetAccountResetDialog -> dismissResetResetDialog()
            NavigationEvent.NavigateToComingSoon -> showFeatureUnavailable()
            is NavigationEvent.NavigateToUri -> openUri(event.uri)
        }
    }

    // DEBUG
    private fun openDebugScreen(it: View?) {
        // Pushed directly without the presenter; the row is only visible while state.showDebug is
        // true.
        pushScreen(this, DebugScreen())
    }

    // LEGAL
    private fun onMenuRowClick(view: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnOpenSourceClick)
    }

    private fun onSharingRowClick(it: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnCCPAPreferencesClick)
    }

    private fun onHelpRowClick(view: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnTermsOfServiceClick)
    }

    private fun onLegalRowClick(view: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnPrivacyPolicyClick)
    }

    // SECURITY
    private fun onShowRecoveryWordsClick(view: View?) {
        // Logged without an explicit surface, unlike the setup rows, which pass
        // ActionSurface.SETTINGS.
        logAction("show_recovery_words")
        showRecoveryWordsBehavior.launch(actionSurface)
    }

    private fun onAccountRowClick(view: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnExportClick)
    }

    private fun onPrivacyRowClick(view: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountClick)
    }

    // SETUP
    private fun onConnectComputerClick(view: View) {
        logAction("connect_computer", ActionSurface.SETTINGS)
        connectComputerBehavior.launch(actionSurface)
    }

    private fun onEnableAutofillClick(view: View) {
        logAction("enable_autofill", ActionSurface.SETTINGS)
        enableAutofillBehavior.launch(actionSurface)
    }

    // SHARING
    private fun onViewSharedItemsClick(view: View) {
        logAction("view_shared_items")
        pushScreen(this, ViewAllSharesScreen())
    }

    // ACCOUNT
    private fun onUpgradeClick(view: View) {
        val upgradeSource = "preferences"
        val upgradeScreen = FreemiumUpgradeScreen()
        // Tags the new upgrade screen instance with the fixed source through withItemId before it
        // is pushed.
        upgradeScreen.withItemId(upgradeSource)

        pushScreen(this, upgradeScreen)
    }

    // FOOTER
    private fun onFooterRowOneClick(it: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnManageAccountClick)
    }

    private fun onFooterRowTwoClick(it: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnSendFeedbackClick)
    }

    private fun onFooterRowThreeClick(it: View?) {
        presenter.dispatchAction(SettingsClickEvent.OnCallToReviewClick)
    }

    private fun openTermsOfService() {
        // The legal links read their URLs from string resources. If no app handles ACTION_VIEW,
        // startActivity throws ActivityNotFoundException, and openPlayStore is the only place here
        // that catches it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringIds2.terms_of_service_url))))
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringIds2.privacy_policy_url))))
    }

    private fun openOpenSourceLicenses() {
        // requireContext().getString matches the fragment getString used above; both throw if the
        // fragment is detached.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireContext().getString(StringIds2.open_source_url))))
    }

    private fun openForum() {
        // core-ktx toUri parses the string the same way Uri.parse does.
        val uri = getString(StringIds2.dropbox_forum_url).toUri()
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun openPlayStore() {
        // First tries the market scheme handled by the store app, with flags that open it as a new
        // document task that leaves no history entry. If that throws ActivityNotFoundException,
        // the same listing opens as a web page.
        val uri = "market://details?id=com.example.app".toUri()
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Play store application is not installed
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "http://play.google.com/store/apps/details?id=com.example.app".toUri()
                )
            )
        }
    }

    /**
     * Opens whatever target the presenter put in NavigateToUri.
     */
    private fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun sendFeedbackEmail() {
        // The SENDTO selector with a bare mailto URI limits the chooser to email clients. The
        // ACTION_SEND intent carries the recipient array and the fixed subject.
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = "mailto:".toUri()
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@company.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Internal][Android][278.22]")
        emailIntent.selector = selectorIntent
        startActivity(Intent.createChooser(emailIntent, getString(StringIds2.send_feedback_email)))
    }

    private fun showResetAreYouSureDialog() {
        // Built with the Material builder and stored so that the export step and the close event
        // can dismiss it later. The description embeds the app name.
        val context = requireContext()
        val builder = DialogBuilder(context)

        builder.setTitle(getString(StringIds2.reset_account_are_you_sure_dialog_title))
        builder.setMessage(
            getString(
                StringIds2.reset_account_are_you_sure_dialog_description,
                getString(StringIds2.app_name)
            )
        )
        // Buttons only dispatch click events, and the presenter decides which event, if any, comes
        // next.
        builder.setNegativeButton(getString(StringIds2.cancel)) { dialog, id ->
            onResetAreYouSureCancel(dialog, id)
        }
        builder.setPositiveButton(getString(StringIds2.continue_button)) { dialog, id ->
            onResetAreYouSureContinue(dialog, id)
        }
        // Create the AlertDialog object and show it
        resetAccountAreYouSureDialog = builder.create()
        resetAccountAreYouSureDialog.show()
    }

    private fun showResetExportDialog() {
        // Dismisses the previous step first, so this expects the are-you-sure dialog to have been
        // shown already; otherwise reading the lateinit field throws.
        resetAccountAreYouSureDialog.dismiss()
        val context = requireContext()
        val builder = DialogBuilder(context)

        builder.setTitle(getString(StringIds2.reset_account_export_dialog_title))
        builder.setMessage(getString(StringIds2.reset_account_export_dialog_description))
        builder.setNegativeButton(getString(StringIds2.skip)) { dialog, id ->
            onResetExportSkip(dialog, id)
        }
        builder.setPositiveButton(getString(StringIds2.export)) { dialog, id ->
            onResetExportConfirm(dialog, id)
        }
        // Create the AlertDialog object and show it
        resetAccountExportDialog = builder.create()
        resetAccountExportDialog.show()
    }

    private fun showResetResetDialog() {
        // Likewise expects the export dialog to exist, because it is dismissed before the final
        // reset confirmation is built.
        resetAccountExportDialog.dismiss()
        val context = requireContext()
        val builder = DialogBuilder(context)

        builder.setTitle(
            getString(
                StringIds2.reset_account_reset_dialog_title,
                getString(StringIds2.app_name)
            )
        )
        builder.setMessage(getString(StringIds2.reset_account_reset_dialog_description))
        builder.setNegativeButton(getString(StringIds2.cancel)) { dialog, id ->
            onResetResetCancel(dialog, id)
        }
        builder.setPositiveButton(getString(StringIds2.reset)) { dialog, id ->
            onResetResetConfirm(dialog, id)
        }
        // Create the AlertDialog object and show it
        resetAccountResetDialog = builder.create()
        resetAccountResetDialog.show()
    }

    private fun dismissResetAreYouSureDialog() {
        // Dismisses whichever are-you-sure instance was built last.
        resetAccountAreYouSureDialog.dismiss()
    }

    private fun dismissResetResetDialog() {
        resetAccountResetDialog.dismiss()
    }

    private fun showFeatureUnavailable() {
        // Uses requireActivity, so it throws IllegalStateException if the fragment is not attached
        // when the event arrives.
        requireActivity().showToast(getString(StringIds2.feature_not_available))
    }

    /**
     * Each dialog callback ignores dialog and id and only forwards a click event. AlertDialog
     * buttons dismiss their dialog by default.
     */
    private fun onResetAreYouSureCancel(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountAreYouSureDialogCancelClick)
    }

    private fun onResetAreYouSureContinue(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountAreYouSureDialogContinueClick)
    }

    private fun onResetExportSkip(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountExportDialogSkipClick)
    }

    private fun onResetExportConfirm(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountExportDialogExportClick)
    }

    private fun onResetResetCancel(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountResetDialogCancelClick)
    }

    private fun onResetResetConfirm(dialog: DialogInterface, id: Int) {
        presenter.dispatchAction(SettingsClickEvent.OnResetAccountResetDialogResetClick)
    }

    // Footer

    private fun onSignOutClick(view: View) {
        // Sign-out bypasses the presenter: it logs the action and opens a dialog with a custom
        // layout.
        logAction("sign_out")
        showSignOutDialog()
    }

    private fun showSignOutDialog() {
        val builder = DialogBuilder(requireActivity())
        // Inflated with a null parent because the dialog supplies the container through setView.
        val dialogView = layoutInflater.inflate(LayoutIds.signout_dialog, null)
        builder.setView(dialogView)
        // The dialog is created before the button listeners so that each listener can capture it
        // and dismiss it.
        val dialog = builder.create()

        // checkNotNull fails with IllegalStateException if the layout lacks any of the three
        // buttons, before the dialog is shown.
        checkNotNull(dialogView.findViewById<Button>(ViewIds.signout_button)).setOnClickListener {
            onSignOutConfirm(
                dialog,
                it
            )
        }
        checkNotNull(dialogView.findViewById<Button>(ViewIds.recovery_words_button))
            .setOnClickListener { onSignOutRecoveryWords(dialog, it) }
        checkNotNull(dialogView.findViewById<Button>(ViewIds.cancel_button)).setOnClickListener {
            onSignOutCancel(
                dialog,
                it
            )
        }

        dialog.show()
    }

    private fun onSignOutConfirm(dialog: AlertDialog, view: View) {
        logAction("confirm_sign_out")

        // Uses the root coordinator, not the setup coordinator used in onCreate. The dialog is
        // dismissed only after signoutAccount returns.
        rootProvider.coordinator().signoutAccount()
        dialog.dismiss()
    }

    private fun onSignOutRecoveryWords(dialog: AlertDialog, view: View) {
        // Dismisses first, then pushes the recovery words screen tagged with this screen's action
        // surface through setActionSurface.
        dialog.dismiss()

        val showWordsScreen = ShowRecoveryWordsScreen()
        showWordsScreen.setActionSurface(this)
        pushScreen(this, showWordsScreen)
    }

    /**
     * Cancel only dismisses; nothing is logged or dispatched.
     */
    private fun onSignOutCancel(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
}
