/*
 * Drives the settings screen: it keeps the item count in persistent state current and turns each
 * click into some mix of analytics logging, a transient navigation state and a launched coroutine
 * for export, the CCPA lookup or account reset. The companion builds both the presenter and its
 * starting state from inventoryDependencies(viewModelContext), with the state coming from
 * SettingsStateFactory. From construction, an init block collects the inventory flow through
 * InventoryCountCollector, which writes back via updateStateFromCollector. handleAction is the
 * single dispatch point, mapping each SettingsClickEvent to one handler.
 */
package io.valt.valtandroid.settings

import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.ccpa.CcpaPreferencesRemoteSource
import app.di.rootProvider
import valsavik.logging.Logger
import valsavik.result.CcpaResult
import valsavik.sharing.BuildChannel
import com.airbnb.mvrx.ViewModelContext
import valsavik.ui2.logSelectWithReporter
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.export.ExportInventoryBehavior
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.settings.NavigationEvent.*
import kotlinx.coroutines.launch

class SettingsPresenter(
    initialState: SettingsUiState,
    private val dataSource: InventoryDataSourceLocal,
    private val exportInventoryBehavior: ExportInventoryBehavior,
    private val analyticsReporter: AnalyticsReporter,
    private val ccpaPreferencesRemoteSource: CcpaPreferencesRemoteSource,
) : VioletPresenter<SettingsUiState, NavigationEvent, SettingsClickEvent>(initialState),
  ActionSurfaceHolder {
  /**
   * Passed to analytics only by onExportClick; the other logged clicks omit a screen name.
   */
  private val screenName = "settings"

  override val actionSurface: ActionSurface = ActionSurface.SETTINGS

  /**
   * Starts observing as soon as the presenter is built, so each emitted inventory list replaces
   * passwordCount with that list's size for as long as the collection runs.
   */
  init {
    viewModelScope.launch {
      dataSource.observeInventory { inventory ->
        inventory.collect(InventoryCountCollector(presenter = this@SettingsPresenter))
      }
    }
  }

  companion object :
    PresenterFactory<SettingsPresenter, SettingsUiState, NavigationEvent> {
    override fun create(
      viewModelContext: ViewModelContext,
      initialState: SettingsUiState
    ): SettingsPresenter {
      val dependencies = inventoryDependencies(viewModelContext)

      return SettingsPresenter(
        initialState = initialState,
        dataSource = dependencies.dataSource(),
        exportInventoryBehavior = dependencies.exportInventoryBehavior(),
        analyticsReporter = dependencies.analyticsReporter(),
        ccpaPreferencesRemoteSource = dependencies.ccpaPreferencesBehavior(),
      )
    }

    override fun createPresenterState(viewModelContext: ViewModelContext): SettingsUiState {
      val dependencies = inventoryDependencies(viewModelContext)

      return SettingsStateFactory.createState(
        dataSource = dependencies.dataSource(),
        featureGating = dependencies.authFeatureGatesRepo(),
      )
    }
  }

  /**
   * Updates state from external collectors.
   * Internal API for use by InventoryCountCollector.
   */
  internal fun updateStateFromCollector(block: SettingsUiState.() -> SettingsUiState) {
    // Uses the persistent state path, unlike the click handlers, which use setTransientState; the
    // block receives the current state and returns its replacement.
    setPersistentState(block)
  }

  override fun handleAction(action: SettingsClickEvent) {
    // Reset runs as a chain of dialogs: reset opens are-you-sure, whose cancel closes it and whose
    // continue opens the export dialog; export there starts an export, skip opens the reset
    // dialog, whose cancel emits the close-reset-dialog state and whose reset calls the
    // coordinator.
    when (action) {
      SettingsClickEvent.OnCCPAPreferencesClick -> onCcpaPreferencesClick()
      SettingsClickEvent.OnCallToReviewClick -> onCallToReviewClick()
      SettingsClickEvent.OnExportClick -> onExportClick()
      SettingsClickEvent.OnManageAccountClick -> onManageAccountClick()
      SettingsClickEvent.OnOpenSourceClick -> onOpenSourceClick()
      SettingsClickEvent.OnPrivacyPolicyClick -> onPrivacyPolicyClick()
      SettingsClickEvent.OnResetAccountClick -> onResetAccountClick()
      SettingsClickEvent.OnResetAccountAreYouSureDialogCancelClick -> onDismissClick()
      SettingsClickEvent.OnResetAccountAreYouSureDialogContinueClick -> onConfirmResetAccountClick()
      SettingsClickEvent.OnResetAccountExportDialogExportClick -> onResetAccountExportDialogExportClick()
      SettingsClickEvent.OnResetAccountExportDialogSkipClick -> onResetAccountExportDialogDismiss()
      SettingsClickEvent.OnResetAccountResetDialogCancelClick -> onResetAccountResetDialogShow()
      SettingsClickEvent.OnResetAccountResetDialogResetClick -> onResetAccountResetDialogResetClick()
      SettingsClickEvent.OnSendFeedbackClick -> onSendFeedbackClick()
      SettingsClickEvent.OnTermsOfServiceClick -> onTermsOfServiceClick()
    }
  }

  fun onExportClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "start_export",
      screenName = screenName,
    )
    // The analytics event is logged before the export starts; the export's result is not read and
    // no state is set here.
    viewModelScope.launch {
      exportInventoryBehavior(source = dataSource, actionSurface = actionSurface)
    }
  }

  fun onCcpaPreferencesClick() {
      viewModelScope.launch {
              ccpaPreferencesRemoteSource.also {
                  // Fetches the preferences address with the current auth token; on Success the
                  // wrapped value becomes a NavigateToUri transient state, while any other result
                  // is only logged and no navigation happens.
                  val representCcpaPreferences = it.fetchCcpaPreferences(
                          authToken = dataSource.authToken,
                  )
                  if (representCcpaPreferences is CcpaResult.Success) {
                      val destination = NavigateToUri(representCcpaPreferences.value)
                      setTransientState { destination }
                  } else {
                      Logger.error("open ccpa preferences page failed")
                  }
                }
      }
  }

  /**
   * Opens the app store review page.
   */
  fun onCallToReviewClick() =
    setTransientState { NavigateToAppStoreReview }

  fun onManageAccountClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "manage_account",
    )
    setTransientState { NavigateToManageAccount }
  }

  fun onOpenSourceClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "open_source",
    )
    setTransientState { NavigateToOpenSource }
  }

  fun onPrivacyPolicyClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "privacy_policy",
    )
    setTransientState { NavigateToPrivacyPolicy }
  }

  fun onDismissClick() =
    setTransientState { NavigateToCloseResetAccountAreYouSureDialog }

  /**
   * After the user continues past the are-you-sure dialog, an export is offered before the reset
   * goes ahead.
   */
  fun onConfirmResetAccountClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "confirm_reset_account",
    )
    setTransientState { NavigateToResetAccountExportDialog }
  }

  fun onResetAccountClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "reset_account",
    )
    setTransientState { NavigateToResetAccountAreYouSureDialog }
  }

  /**
   * Same export call as onExportClick, but without an analytics event, and no transient state is
   * set afterwards.
   */
  fun onResetAccountExportDialogExportClick() {
    viewModelScope.launch {
      exportInventoryBehavior(source = dataSource, actionSurface = actionSurface)
    }
  }

  /**
   * Skipping the export moves straight to the final reset dialog.
   */
  fun onResetAccountExportDialogDismiss() =
    setTransientState { NavigateToResetAccountResetDialog }

  fun onResetAccountResetDialogShow() =
    setTransientState { NavigateToCloseResetAccountResetDialog }

  fun onResetAccountResetDialogResetClick() {
    viewModelScope.launch {
      // The reset goes through the root coordinator rather than this presenter's injected
      // dependencies, and no state is set here afterwards.
      rootProvider.coordinator().resetAccount(authToken = dataSource.authToken)
    }
  }

  fun onSendFeedbackClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "send_feedback",
    )
    // Only the INTERNAL channel gets the internal feedback destination; every other channel goes
    // to the forum.
    if (dataSource.buildChannel == BuildChannel.INTERNAL) {
      setTransientState { NavigateToSendInternalFeedback }
    } else {
      setTransientState { NavigateToDropboxForum }
    }
  }

  fun onTermsOfServiceClick() {
    logSelectWithReporter(
      analyticsReporter,
      target = "terms_of_service",
    )
    setTransientState { NavigateToTermsOfService }
  }
}
