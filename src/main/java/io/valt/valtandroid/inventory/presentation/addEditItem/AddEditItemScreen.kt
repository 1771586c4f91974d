/*
 * Runs the add/edit screen for an inventory item as a fragment that talks to its presenter in two
 * directions. Text watchers and click listeners turn user input into AddEditItemEvent values sent
 * through presenter.dispatchAction. renderState redraws every field from
 * AddEditItemPersistentState. renderTransientState acts on one-off AddEditItemNavigation values by
 * opening dialogs, sheets or other screens. Results from the QR scanner (request 1122) and the
 * password generator (request 21323) come back through onActivityResult and are sent to the
 * presenter as events, so the presenter stays the single owner of item data.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.clipboard.copyPasswordFromFragment
import valsavik.debug.CameraPermission
import app.design.resources.ColorIds
import valsavik.resources.Drawables
import app.di.CoordinatorScope
import valsavik.passwords.PasswordGeneratorResult
import valsavik.password.PasswordDetails
import valsavik.resources.StringIds2
import valsavik.sharemembers.ShareMembersAdapter
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareSheet
import app.sharing.newViewShareMemberScreen
import valsavik.text.ViewTextSetter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import valsavik.ui.FragmentNavigation
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import valsavik.ui2.addAfterTextChangedListener
import valsavik.ui2.attachScrollOnFocus
import valsavik.ui2.hideKeyboard
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.showKeyboard
import valsavik.ui2.showErrorDialog
import valsavik.ui2.showToast
import valsavik.viewbinding.DialogPasswordStrengthInfoBinding
import valsavik.viewbinding.DialogPasswordUpdateBinding
import valsavik.viewbinding.FragmentInventoryAddEditBinding
import io.valt.valtandroid.otp.QRScannerScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

@CoordinatorScope(InventoryDependencies::class)
class AddEditItemScreen : EntryPointScreen<AddEditItemPresenter,
        AddEditItemPersistentState,
        AddEditItemNavigation>() {

    /**
     * Built lazily on first access by PresenterDelegate, which hands Mavericks a view model keyed
     * by the presenter's class name and created through PresenterViewModelFactory; false means it
     * is not restricted to an already existing view model.
     */
    @OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
    override val presenter: AddEditItemPresenter by PresenterDelegate(
        AddEditItemPresenter::class,
        false,
        PresenterViewModelFactory(
            AddEditItemPresenter::class,
            this,
            AddEditItemPresenter::class
        ),
        AddEditItemPresenter::class
    ).provideDelegate(this, AddEditItemScreen::presenter)

    /**
     * Assigned in onCreateView; every bind and render method reads it, so none may run before the
     * view exists.
     */
    lateinit var binding: FragmentInventoryAddEditBinding
    /**
     * Assigned in onCreateOptionsMenu; renderState writes its enabled flag, so it depends on the
     * menu being created before the first render.
     */
    lateinit var saveButton: MenuItem
    /**
     * Created in setupMembersList and fed a new member list by bindSharing on every render.
     */
    lateinit var shareMembersFacePileAdapter: ShareMembersAdapter

    /**
     * Reads the presenter state through observeState and builds the delete warning from it; it
     * runs when NavigateToDeleteDialog arrives.
     */
    private fun observeDeleteWarning() {
        presenter.observeState { state ->
            showDeleteWarningDialog(state)
        }
    }

    /**
     * The title is formatted with the app name. Cancel does nothing and OK dispatches
     * OnConfirmDeleteClick. Both buttons dismiss the dialog as AlertDialog does by default.
     */
    private fun showDeleteWarningDialog(state: AddEditItemPersistentState) {
        val context = requireContext()
        val builder = AlertDialogBuilder(context)
        builder.setTitle(
            getString(
                StringIds2.delete_warning_title,
                getString(StringIds2.app_name)
            )
        )
        builder.setMessage(getString(StringIds2.delete_warning_message))
        builder.setNegativeButton(getString(StringIds2.cancel)) { p0, p1 ->
            onDeleteCancelClicked(p0, p1)
        }
        builder.setPositiveButton(getString(StringIds2.ok)) { p0, p1 ->
            onDeleteConfirmClicked(p0, p1)
        }
        val alertDialog = builder.create()
        // Tinting is done in the show listener because getButton only returns the buttons once the
        // dialog's content has been installed on show.
        alertDialog.setOnShowListener {
            tintDialogButtons(alertDialog, context, it)
        }
        alertDialog.show()
    }

    /**
     * Parameters are unused; the dialog closes itself and the presenter is not told.
     */
    private fun onDeleteCancelClicked(p0: DialogInterface, p1: Int) {
        // Do nothing
    }

    private fun onDeleteConfirmClicked(p0: DialogInterface, p1: Int) {
        presenter.dispatchAction(AddEditItemEvent.OnConfirmDeleteClick)
    }

    private fun tintDialogButtons(
        alertDialog: AlertDialog,
        context: Context,
        it: DialogInterface
    ) {
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.color__dig__primary))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.color__dig__primary))
    }

    /**
     * Runs on NavigateToOverwriteDialog and builds the replace dialog from the current state.
     */
    private fun observeAddReplaceDialog() {
        presenter.observeState { state ->
            showAddReplaceDialog(state)
        }
    }

    /**
     * The title includes the item's current title. Cancel dispatches OnOverwriteDialogCancelClick
     * and Replace dispatches OnOverwriteDialogConfirmClick, so the presenter hears about either
     * choice.
     */
    private fun showAddReplaceDialog(state: AddEditItemPersistentState) {
        val context = requireContext()
        val builder = AlertDialogBuilder(context)
        builder.setTitle(
            getString(
                StringIds2.inventory_add_replace_dialog_title,
                state.title
            )
        )
        builder.setMessage(getString(StringIds2.inventory_add_replace_dialog_description))
        builder.setNegativeButton(getString(StringIds2.cancel)) { p0, p1 ->
            onKeepExistingClicked(p0, p1)
        }
        builder.setPositiveButton(getString(StringIds2.replace_button)) { p0, p1 ->
            onReplaceClicked(p0, p1)
        }
        builder.create().show()
    }

    private fun onKeepExistingClicked(p0: DialogInterface, p1: Int) {
        presenter.dispatchAction(AddEditItemEvent.OnOverwriteDialogCancelClick)
    }

    private fun onReplaceClicked(p0: DialogInterface, p1: Int) {
        presenter.dispatchAction(AddEditItemEvent.OnOverwriteDialogConfirmClick)
    }

    /**
     * Bottom sheet that shows the strength label of the current password, taken from
     * passwordDetails.labelResId. Its generate button leads back into the presenter instead of
     * opening the generator directly.
     */
    private fun showPasswordOptionsSheet(state: AddEditItemPersistentState) {
        val sheetDialog = SheetDialog(requireActivity())

        val binding = DialogPasswordStrengthInfoBinding.inflate(layoutInflater, null, false)
        binding.dismissButton.setOnClickListener {
            onSheetDismissClicked(sheetDialog, it)
        }
        binding.generatePasswordButton.setOnClickListener {
            onGeneratePasswordClicked(sheetDialog, it)
        }

        binding.passwordStrengthText.text = getString(state.loginDetails.passwordDetails.labelResId)

        sheetDialog.setContentView(binding.root)
        sheetDialog.show()
    }

    private fun onSheetDismissClicked(sheetDialog: SheetDialog, it: View?) {
        sheetDialog.dismiss()
    }

    /**
     * The sheet is closed first, then OnGeneratePasswordClick is dispatched.
     */
    private fun onGeneratePasswordClicked(sheetDialog: SheetDialog, it: View?) {
        sheetDialog.dismiss()
        presenter.dispatchAction(AddEditItemEvent.OnGeneratePasswordClick)
    }

    /**
     * Opened on NavigateToPasswordStrengthSettings. It passes the current password, its strength
     * and the last length, symbol and number counts. Request code 21323 is what onActivityResult
     * matches to read the PasswordGeneratorResult.
     */
    private fun openPasswordGenerator(state: AddEditItemPersistentState) {
        // The keyboard is hidden before switching screens.
        hideKeyboard(requireActivity())

        val screen = PasswordGeneratorSettingsScreen().apply {
            arguments = PasswordGeneratorSettingsScreen.createArguments(
                    state.loginDetails.password,
                    state.loginDetails.passwordDetails.passwordStrength,
                    state.passwordSettings.passwordLength,
                    state.passwordSettings.numberOfSymbols,
                    state.passwordSettings.numberOfNumbers
                )
        }
        FragmentNavigation.navigateForResult(
            this,
            screen,
            21323
        )
    }

    /**
     * The okay button of the update sheet just closes it and leaves the screen.
     */
    private fun onSheetKeepClicked(sheetDialog: SheetDialog, view: View) {
        sheetDialog.dismiss()
        finishWithResult()
    }

    /**
     * The copy button puts the password on the clipboard, then closes the sheet and leaves the
     * screen like the okay button.
     */
    private fun onSheetUseClicked(sheetDialog: SheetDialog, password: String, view: View) {
        sheetDialog.dismiss()
        copyPasswordFromFragment(password)
        finishWithResult()
    }

    /**
     * Ends this screen with code 23434 and RESULT_OK. It is reached from the update sheet buttons
     * and from NavigateToInventoryList.
     */
    private fun finishWithResult() {
        FragmentNavigation.finishWithResult(this, 23434, Activity.RESULT_OK)
    }

    /**
     * Shown for NavigateToPasswordUpdateDialog, with the item title in the description. The
     * password is captured by the copy button's listener.
     */
    fun showUpdatePasswordDialog(title: String, password: String) {
        val sheetDialog = SheetDialog(requireActivity())

        val binding = DialogPasswordUpdateBinding.inflate(layoutInflater, null, false)
        binding.updatePasswordDescription.text =
            getString(StringIds2.inventory_update_password_description, title)
        binding.updatePasswordOkayButton.setOnClickListener {
            onSheetKeepClicked(sheetDialog, it)
        }
        binding.updatePasswordCopyButton.setOnClickListener {
            onSheetUseClicked(sheetDialog, password, it)
        }

        sheetDialog.setContentView(binding.root)
        sheetDialog.show()
    }

    /**
     * Bound to itemCreatePasswordText; it dispatches OnGeneratePasswordClick.
     */
    private fun onPasswordSettingsClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnGeneratePasswordClick)
    }

    /**
     * Bound to passwordSettingsButton; it dispatches OnPasswordStrengthSettingsClick.
     */
    private fun onShareClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnPasswordStrengthSettingsClick)
    }

    private fun onPasswordVisibilityClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnShowPasswordClick)
    }

    /**
     * Bound to qrScanButton. If ensureCameraPermission returns false, nothing opens here, and the
     * scanner only opens later if onRequestPermissionsResult sees request code 1 granted.
     */
    private fun onScanQrClicked(it: View) {
        val permissionGranted = CameraPermission.ensureCameraPermission(requireActivity())
        if (permissionGranted) {
            FragmentNavigation.navigateForResult(this, QRScannerScreen(), 1122)
        }
    }

    /**
     * Bound to itemPassword clicks; it dispatches OnPasswordFieldClick.
     */
    private fun onGenerateOtpClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnPasswordFieldClick)
    }

    /**
     * Bound to deleteButton; it dispatches OnDeleteClick, which can lead back as
     * NavigateToDeleteDialog.
     */
    private fun onEnterOtpClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnDeleteClick)
    }

    /**
     * Bound to the passwordStrength label; it dispatches OnPasswordStrengthInfoClick.
     */
    private fun onAddNotesClicked(it: View) {
        presenter.dispatchAction(AddEditItemEvent.OnPasswordStrengthInfoClick)
    }

    /**
     * Called on every render; setting the text can fire the listener added in onViewStateRestored
     * and dispatch PasswordChanged again.
     */
    fun bindPasswordFields(loginDetails: AddEditItemPersistentState.LoginDetails) {
        ViewTextSetter.setEditText(binding.itemUsername, SpannableStringBuilder(loginDetails.username))
        ViewTextSetter.setEditText(binding.itemPassword, SpannableStringBuilder(loginDetails.password))

        // Visibility is applied by the transformation method. Null shows plain text, and
        // PasswordTransformationMethod masks it. The icon and accessibility text swap to match.
        if (loginDetails.showPassword) {
            binding.showPasswordButton.setImageResource(Drawables.ic_dig_hide_line)
            binding.itemPassword.transformationMethod = null
            binding.showPasswordButton.contentDescription =
                getString(StringIds2.hide_password_content_description)
        } else {
            binding.showPasswordButton.setImageResource(Drawables.ic_dig_show_line)
            binding.itemPassword.transformationMethod = PasswordTransformationMethod()
            binding.showPasswordButton.contentDescription =
                getString(StringIds2.show_password_content_description)
        }
        // Keeps the cursor at the end after the text and transformation are reset; for example, an
        // 8-character password puts the selection at 8.
        binding.itemPassword.setSelection(binding.itemPassword.length())

        bindPasswordStrength(
            loginDetails.passwordDetails
        )
    }

    /**
     * The text is read from the view rather than the Editable argument, and the whole current
     * password is dispatched on each change.
     */
    private fun onPasswordTextChanged(it: Editable?) {
        presenter.dispatchAction(AddEditItemEvent.PasswordChanged(binding.itemPassword.text.toString()))
    }

    /**
     * Label and progress bar share one colour from details.getColor and one visibility flag, so
     * they always show or hide together.
     */
    fun bindPasswordStrength(details: PasswordDetails) {
        binding.passwordStrength.isVisible = details.isVisible
        binding.itemPasswordStrengthProgressBar.isVisible = details.isVisible
        val color = details.getColor(requireContext())
        binding.passwordStrength.setTextColor(color)
        binding.itemPasswordStrengthProgressBar.progressTintList = ColorStateList.valueOf(color)
        ViewTextSetter.setTextViewText(binding.passwordStrength, getString(details.labelResId))
        binding.passwordStrength.contentDescription =
            getString(StringIds2.password_strength_info_content_description)
        binding.itemPasswordStrengthProgressBar.progress = details.progress
    }


    /**
     * The OTP label and field appear only when isAvailableFlag is set. A null oneTimePassword
     * leaves the field empty.
     */
    fun bindOtpFields(otpDetails: AddEditItemPersistentState.OtpDetails) {
        binding.itemOtpCodeLabel.isVisible = otpDetails.isAvailableFlag
        binding.oneTimePasswordEditTextLayout.isVisible = otpDetails.isAvailableFlag
        ViewTextSetter.setEditText(
            binding.itemOtpCode,
            SpannableStringBuilder(otpDetails.oneTimePassword?.secret ?: "")
        )
    }

    fun bindPasswordSettings(passwordSettings: AddEditItemPersistentState.PasswordSettings) {
        // The accessibility text is set only while the button is visible.
        if (passwordSettings.isVisible) {
            binding.passwordSettingsButton.isVisible = true
            binding.passwordSettingsButton.contentDescription =
                getString(StringIds2.show_password_settings_content_description)
        } else {
            binding.passwordSettingsButton.isVisible = false
        }
    }

    /**
     * The label, member list and banner share the isAvailable flag. Members are still passed to
     * the adapter when these are hidden.
     */
    fun bindSharing(sharingDetails: AddEditItemPersistentState.SharingDetails) {
        binding.sharingLabel.isVisible = sharingDetails.isAvailable
        binding.shareMembers.isVisible = sharingDetails.isAvailable
        binding.sharingBanner.isVisible = sharingDetails.isAvailable

        shareMembersFacePileAdapter.setMembers(sharingDetails.members)
    }

    /**
     * Redraws everything from the full persistent state on each call. Text is reset through
     * ViewTextSetter, and the password, settings, sharing and OTP parts are delegated to their
     * bind methods.
     */
    override fun renderState(state: AddEditItemPersistentState) {
        binding.toolbar.title = getString(state.titleResId)
        // Delete is offered only in edit mode.
        binding.deleteButton.isVisible = state.editMode
        saveButton.isEnabled = state.saveEnabled
        ViewTextSetter.setEditText(binding.itemTitle, SpannableStringBuilder(state.title))
        ViewTextSetter.setEditText(binding.itemNotes, SpannableStringBuilder(state.notes))
        ViewTextSetter.setEditText(binding.itemWebsite, SpannableStringBuilder(state.website))
        binding.progressBar.isVisible = state.showProgressBar
        bindPasswordFields(state.loginDetails)
        bindPasswordSettings(state.passwordSettings)
        bindSharing(state.sharingDetails)
        bindOtpFields(state.otpDetails)
    }


    /**
     * Handles one-off navigation. The delete, overwrite, password-options and generator cases
     * first read the current state through observeState, because those navigation values carry no
     * data. The share-sheet and view-member cases use the values they carry.
     */
    override fun renderTransientState(state: AddEditItemNavigation) {
        when (state) {
            is AddEditItemNavigation.NavigateToPasswordUpdateDialog -> {
                showUpdatePasswordDialog(state.title, state.password)
            }
            AddEditItemNavigation.NavigateToInventoryList -> {
                finishWithResult()
            }
            AddEditItemNavigation.NavigateToDeleteDialog -> {
                observeDeleteWarning()
            }
            AddEditItemNavigation.NavigateToPasswordStrengthInfoDialog -> {
                showPasswordOptions()
            }
            AddEditItemNavigation.NavigateToPasswordStrengthSettings -> {
                openPasswordGeneratorSettings()
            }
            AddEditItemNavigation.NavigateToFocusUsername -> {
                focusUsername()
            }
            AddEditItemNavigation.NavigateToSaveErrorDialog -> {
                showErrorDialog()
            }
            AddEditItemNavigation.NavigateToOverwriteDialog -> {
                observeAddReplaceDialog()
            }

            is AddEditItemNavigation.NavigateToShareSheet -> {
                showShareSheet(state)
            }
            is AddEditItemNavigation.NavigateToViewMember -> {
                FragmentNavigation.navigateTo(
                    this,
                    newViewShareMemberScreen(state.accountId)
                )
            }
        }
    }

    /**
     * Select-all-on-focus means typing replaces the whole username. Focus is requested before the
     * keyboard is shown.
     */
    fun focusUsername() {
        binding.itemUsername.setSelectAllOnFocus(true)
        binding.itemUsername.requestFocus()
        showKeyboard(requireActivity())
    }

    fun showPasswordOptions() {
        presenter.observeState { state -> showPasswordOptionsSheet(state) }
    }

    fun openPasswordGeneratorSettings() {
        presenter.observeState { state -> openPasswordGenerator(state) }
    }

    /**
     * The sheet is shown on the parent fragment manager under the tag SHARE_SHEET, for the given
     * itemId.
     */
    fun showShareSheet(state: AddEditItemNavigation.NavigateToShareSheet) {
        CreateShareSheet.newInstance(state.itemId).show(parentFragmentManager, "SHARE_SHEET")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the scanner, only RESULT_OK is used. A missing barcodeText extra becomes an empty
        // string, which is still toasted and dispatched as BarcodeChanged.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            val text = data?.getStringExtra("barcodeText").orEmpty()
            requireActivity().showToast(text)
            presenter.dispatchAction(AddEditItemEvent.BarcodeChanged(text))
        } else if (requestCode == 21323) {
            if (data == null) return

            val result:
                    PasswordGeneratorResult = checkNotNull(
                data.getParcelableExtra("PASSWORD_GENERATOR_SETTINGS_OUTPUT_KEY")
            )
            presenter.dispatchAction(
                AddEditItemEvent.PasswordGenerated(
                    result.password,
                    result.passwordStrength,
                    result.passwordLength,
                    result.numberOfSymbols,
                    result.numberOfNumbers
                )
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item id 1 is what onOptionsItemSelected matches for save. SHOW_AS_ACTION_ALWAYS keeps it
        // in the toolbar rather than an overflow menu.
        saveButton = menu.add(0, 1, 0, getString(StringIds2.save)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter, attached to no
        // parent.
        binding = FragmentInventoryAddEditBinding.inflate(layoutInflater, container, false)

        // The adapter is set up before listeners so the member list exists before any render.
        setupMembersList(binding)
        bindListeners(binding)

        // Without this, onCreateOptionsMenu is not called, saveButton stays unset, and renderState
        // would throw.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Added once per view, after its saved text is restored, so the restore sends no stale password.
        binding.itemPassword.addAfterTextChangedListener { onPasswordTextChanged(it) }
    }

    /**
     * The status bar colour is set again when the fragment is shown after being hidden, since
     * onStart does not run for a hide/show switch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 1) {
            presenter.dispatchAction(AddEditItemEvent.OnSaveClick)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The scanner opens only for request code 1 when the first result is a grant; an empty
        // result array, as on a cancelled request, is ignored.
        if (requestCode == 1 &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            FragmentNavigation.navigateForResult(this, QRScannerScreen(), 1122)
        }
    }

    /**
     * Each start makes the bottom navigation visible and sets the status bar colour.
     */
    override fun onStart() {
        super.onStart()
        FragmentNavigation.setBottomNavVisible(this, true)
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    /**
     * Each text field dispatches its whole text after every change, so the presenter receives the
     * full value, not a diff. The password watcher is not added here but in onViewStateRestored.
     */
    fun bindListeners(binding: FragmentInventoryAddEditBinding) {
        binding.itemCreatePasswordText.setOnClickListener { onPasswordSettingsClicked(it) }

        binding.itemTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.dispatchAction(AddEditItemEvent.TitleChanged(editable.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.itemUsername.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.dispatchAction(AddEditItemEvent.UsernameChanged(editable.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.itemPassword.setOnClickListener { onGenerateOtpClicked(it) }
        binding.itemOtpCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.dispatchAction(AddEditItemEvent.OneTimePasswordSecretChanged(editable.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.itemNotes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.dispatchAction(AddEditItemEvent.NotesChanged(editable.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.itemWebsite.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.dispatchAction(AddEditItemEvent.WebsiteChanged(editable.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        binding.deleteButton.setOnClickListener { onEnterOtpClicked(it) }
        binding.passwordStrength.setOnClickListener { onAddNotesClicked(it) }
        binding.passwordSettingsButton.setOnClickListener { onShareClicked(it) }
        binding.showPasswordButton.setOnClickListener { onPasswordVisibilityClicked(it) }
        binding.qrScanButton.setOnClickListener { onScanQrClicked(it) }

        // Ties scrolling of scrollView to focus on the website and notes fields.
        binding.root.attachScrollOnFocus(
            binding.scrollView,
            binding.itemWebsite,
            binding.itemNotes
        )

        // The keyboard is shown as soon as the view is built.
        showKeyboard(requireActivity())
    }

    /**
     * Member avatars scroll horizontally. The adapter gets the presenter, and ViewShareMember
     * navigation reaches this screen through that presenter.
     */
    fun setupMembersList(binding: FragmentInventoryAddEditBinding) {
        binding.shareMembers.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        shareMembersFacePileAdapter = ShareMembersAdapter(presenter)
        binding.shareMembers.adapter = shareMembersFacePileAdapter
    }
}
