/*
 * Displays the inventory list and reflects the presenter's ViewAllState onto the inflated
 * InventoryListBinding, turning user input into ViewAllAction dispatches back to the presenter.
 * Data flows one way: clicks and search text go to presenter.dispatchAction, the presenter
 * publishes a new state, and renderState rewrites visibility, the shared banner, the list contents
 * and the autofill panel from that state. One-shot ViewAllItemsAction events arrive through
 * renderTransientState and each one opens a bottom sheet. The binding and adapter are created in
 * onCreateView, so rendering depends on that having run first.
 */
package io.valt.valtandroid.inventory.presentation.viewAll

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.fragmentViewModel
import app.di.CoordinatorScope
import app.inventory.ListItemAdapter
import valsavik.pendingshare.createPendingShareActionSheet
import valsavik.autofillsearch.ItemsLoadState
import valsavik.autofillsearch.ViewAllState
import valsavik.viewbinding.InventoryListBinding
import valsavik.inventory.list.viewstate.createItemListActionSheet
import valsavik.additem.createChooseAddItemActionSheet
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.accessibility.setButtonTextAndContentDescription
import valsavik.accessibility.setTextAndContentDescription
import valsavik.resources.StringIds2
import app.design.resources.ColorIds
import io.valt.valtandroid.launch.update.UpdateAppVersionBehavior
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen
import kotlinx.coroutines.launch

@CoordinatorScope(InventoryDependencies::class)
class ViewAllItemsScreen :
    EntryPointScreen<ViewAllItemsPresenter, ViewAllState, ViewAllItemsAction>() {

    /**
     * Mavericks view model scoped to this fragment; it is passed to the list adapter and receives
     * every dispatched action.
     */
    override val presenter: ViewAllItemsPresenter by fragmentViewModel()

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InventoryListBinding
    /**
     * Created in bindViews, so it gets the same initialization constraint as binding.
     */
    private lateinit var listAdapter: ListItemAdapter

    private fun bindViews(binding: InventoryListBinding) {
        // Each click handler only forwards to the presenter or to the update behavior; it keeps no
        // screen-side state.
        binding.floatingAddButton.setOnClickListener { pv -> onFloatingAddClick(pv) }
        binding.settingsButton.setOnClickListener { v -> onSettingsClick(v) }
        binding.clientDeprecationBanner.setOnClickListener { v -> onClientDeprecationClick(v) }

        binding.searchView.let { searchView ->
            searchView.setIconifiedByDefault(false)
            // Every keystroke is forwarded, and a null query becomes "", so the presenter always
            // receives a non-null string. Submit returns true and dispatches nothing, so pressing
            // enter does not change the filter.
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = true
                override fun onQueryTextChange(newText: String?): Boolean {
                    presenter.dispatchAction(ViewAllAction.OnSearchQueryChange(newText.orEmpty()))
                    return true
                }
            })
        }

        // The presenter is passed for both adapter parameters, so it must implement both of the
        // roles the adapter expects.
        listAdapter = ListItemAdapter(presenter, presenter)
        binding.list.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = listAdapter
        }
    }

    private fun onConnectComputerDismissClick() {
        presenter.dispatchAction(ViewAllAction.OnConnectComputerDismissClick)
    }

    /**
     * The V1 and V2 sunset handlers dispatch identical actions; the two banners differ only in
     * their description text.
     */
    private fun onSunsetV1ExportClick() {
        presenter.dispatchAction(ViewAllAction.OnExportClick)
    }
    private fun onSunsetV1LearnMoreClick() {
        presenter.dispatchAction(ViewAllAction.OnLearnMoreClick)
    }
    private fun onSunsetV2ExportClick() {
        presenter.dispatchAction(ViewAllAction.OnExportClick)
    }
    private fun onSunsetV2LearnMoreClick() {
        presenter.dispatchAction(ViewAllAction.OnLearnMoreClick)
    }
    private fun onAutofillDisabledClick(view: View) {
        presenter.dispatchAction(ViewAllAction.OnCancelAutofillClick)
    }

    private fun onVerifyEmailContinueClick(view: View) {
        presenter.dispatchAction(ViewAllAction.OnVerifyEmailClick)
    }

    private fun onEnableAutofillContinueClick() {
        presenter.dispatchAction(ViewAllAction.OnEnableAutofillContinueClick)
    }

    private fun onEnableAutofillDismissClick() {
        presenter.dispatchAction(ViewAllAction.OnEnableAutofillDismissClick)
    }

    private fun onConnectComputerContinueClick() {
        presenter.dispatchAction(ViewAllAction.OnConnectComputerContinueClick)
    }

    /**
     * Fills the single shared banner layout. Calling it again replaces the texts and click
     * listeners from the previous call, so within one render the last banner shown wins.
     */
    private fun showBanner(
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int,
        @StringRes continueResId: Int,
        @StringRes dismissResId: Int,
        onContinue: () -> Unit,
        onDismiss:() -> Unit,
    ) {
        binding.bannerLayout.visibility = View.VISIBLE
        binding.bannerTitleText.setTextAndContentDescription(getString(titleResId))
        binding.bannerDescriptionText.setTextAndContentDescription(getString(descriptionResId))
        binding.bannerContinueButton.setButtonTextAndContentDescription(getString(continueResId))
        binding.bannerDismissButton.setButtonTextAndContentDescription(getString(dismissResId))

        // Made visible again here because the email-verification banner hides the dismiss button,
        // and the layout is reused.
        binding.bannerDismissButton.visibility = View.VISIBLE
        binding.bannerContinueButton.setOnClickListener {onContinue.invoke()}
        binding.bannerDismissButton.setOnClickListener {onDismiss.invoke()}
    }


    private fun onFloatingAddClick(view: View) {
        presenter.dispatchAction(ViewAllAction.OnAddClick)
    }

    private fun onSettingsClick(view: View) {
        presenter.dispatchAction(ViewAllAction.OnSettingsClick)
    }

    private fun onClientDeprecationClick(view: View) {
        // Only constructs the behavior with the current activity; requireActivity throws if the
        // fragment is detached.
        UpdateAppVersionBehavior(requireActivity())
    }

    /**
     * Called on every state emission, so each field is set from state on every pass rather than
     * toggled incrementally.
     */
    override fun renderState(state: ViewAllState) = with(binding) {
        floatingAddButton.visibility = if (state.isFloatingAddVisible) View.VISIBLE else View.GONE
        clientDeprecationBanner.visibility = if (state.showDeprecationBanner) View.VISIBLE else View.GONE

        // Exactly one of the list or the progress bar is visible at a time, chosen by the load
        // state.
        when(state.items_loaded) {
            ItemsLoadState.LOADING -> {
                list.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            ItemsLoadState.LOADED -> {
                list.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
        searchView.visibility = if (state.isSearchVisible) View.VISIBLE else View.GONE
        // Clears the banner before the checks below. When several flags are true, later blocks
        // overwrite earlier ones, in the order email, autofill, connect computer, sunset V1,
        // sunset V2. For example, with both showConnectComputer and showSunsetV2Banner set, the
        // sunset V2 text and listeners remain.
        bannerLayout.visibility = View.GONE

        if (state.showEmailVerificationBanner) {
            bannerLayout.visibility = View.VISIBLE
            bannerTitleText.setTextAndContentDescription(getString(StringIds2.verify_email_banner_title))
            bannerDescriptionText.setTextAndContentDescription(getString(StringIds2.verify_email_banner_description))
            bannerContinueButton.setButtonTextAndContentDescription(getString(StringIds2.verify_email_banner_continue))
            // The email banner has no dismiss option; only its continue listener is set, and the
            // dismiss listener left from an earlier render stays attached but hidden.
            bannerDismissButton.visibility = View.GONE
            bannerContinueButton.setOnClickListener { v -> onVerifyEmailContinueClick(v) }
        }

        if (state.showEnableAutofill) {
            showBanner(
                titleResId = StringIds2.enable_autofill_banner_title,
                descriptionResId = StringIds2.enable_autofill_banner_description,
                continueResId = StringIds2.enable_autofill_banner_continue,
                dismissResId = StringIds2.enable_autofill_banner_dismiss,
                onContinue = { onEnableAutofillContinueClick() },
                onDismiss = { onEnableAutofillDismissClick() }
            )
        }

        if (state.showConnectComputer) {
            showBanner(
                titleResId = StringIds2.connect_computer_banner_title,
                descriptionResId = StringIds2.connect_computer_banner_description,
                continueResId = StringIds2.connect_computer_banner_continue,
                dismissResId = StringIds2.connect_computer_banner_dismiss,
                onContinue = {onConnectComputerContinueClick()},
                onDismiss = {onConnectComputerDismissClick()}
            )
        }

        if (state.showSunsetV1Banner) {
            showBanner(
                titleResId = StringIds2.sunset_banner_title,
                descriptionResId = StringIds2.sunset_banner_description_v1,
                continueResId = StringIds2.sunset_banner_export,
                dismissResId = StringIds2.sunset_banner_learn_more,
                onContinue = {onSunsetV1ExportClick()},
                onDismiss = {onSunsetV1LearnMoreClick()}
            )
        }

        if (state.showSunsetV2Banner) {
            showBanner(
                titleResId = StringIds2.sunset_banner_title,
                descriptionResId = StringIds2.sunset_banner_description_v2,
                continueResId = StringIds2.sunset_banner_export,
                dismissResId = StringIds2.sunset_banner_learn_more,
                onContinue = {onSunsetV2ExportClick()},
                onDismiss = {onSunsetV2LearnMoreClick()}
            )
        }

        chooseAccountText.visibility = if (state.isChooseAccountVisible) View.VISIBLE else View.GONE
        // This assignment runs after all the banner blocks, so isBannerVisible alone decides
        // whether the banner layout is finally shown; the VISIBLE settings above only take effect
        // if it is true.
        bannerLayout.visibility = if (state.isBannerVisible) View.VISIBLE else View.GONE
        screenTitle.visibility = if (state.isHeaderVisible) View.VISIBLE else View.GONE
        settingsButton.visibility = if (state.isHeaderVisible) View.VISIBLE else View.GONE

        // searchQueryHint is a string resource id resolved on each render.
        searchView.queryHint = getString(state.searchQueryHint)
        // The full item list is handed to the adapter on every render, even when only another
        // field changed.
        listAdapter.setItems(state.list_items)
        // This branch makes the view visible while both flags hold, and hides it again once either
        // flag turns false.
        if (state.showAutofillBanner && state.isAutofillDisabled) {
            autofillView.visibility = View.VISIBLE
            // The resource text is parsed as HTML in legacy mode, so markup in the string shows as
            // styled text.
            autofillDescription.text = Html.fromHtml(getString(StringIds2.susnet_autofill_disabled), Html.FROM_HTML_MODE_LEGACY)
            autofillCancelButton.setOnClickListener { v -> onAutofillDisabledClick(v) }
        } else {
            autofillView.visibility = View.GONE
        }

    }


    /**
     * Each transient action is handled once. It shows a bottom sheet on the parent fragment
     * manager under a fixed tag that identifies the sheet in that manager.
     */
    override fun renderTransientState(action: ViewAllItemsAction) {
        when (action) {
            is ViewAllItemsAction.OpenItem -> {
                val bottomSheet = createItemListActionSheet(
                    inventoryItemId = action.itemId,
                    isAutofilling = action.isAutofilling,
                )
                bottomSheet.show(parentFragmentManager, "INVENTORY_ACTION_SHEET")
            }
            is ViewAllItemsAction.OpenSharedFolder -> {
                val bottomSheet = createPendingShareActionSheet(action.sharedFolderId)
                bottomSheet.show(parentFragmentManager, "PENDING_SHARE_ACTION_SHEET")
            }
            is ViewAllItemsAction.NavigateToChooseItemTypeAddSheet -> {
                val bottomSheet = createChooseAddItemActionSheet()
                bottomSheet.show(parentFragmentManager, "CHOOSE_ADD_ITEM_ACTION_SHEET")
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the fragment framework attaches the returned
        // root view itself.
        binding = InventoryListBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    /**
     * Show/hide transactions do not trigger onResume, so the status bar colour is reapplied here
     * when the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun onResume() {
        super.onResume()
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun onStart() {
        super.onStart()
        // Launched in the view model's scope on every start, so it runs each time the fragment
        // returns to the foreground and is not cancelled when the fragment stops.
        presenter.viewModelScope.launch { presenter.logPasswordsStrength() }


    }


}
