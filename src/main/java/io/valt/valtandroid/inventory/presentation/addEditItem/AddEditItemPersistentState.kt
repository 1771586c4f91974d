/*
 * Holds an immutable snapshot of the add or edit item form. Nested data classes group the login,
 * password generator, sharing and one-time password fields. The defaults give an empty add form,
 * and a change means building a new copy.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.account2.AccountEntity
import valsavik.analytics.ActionSurface
import valsavik.folder.InventoryItem
import valsavik.password.PasswordDetails
import valsavik.resources.StringIds2
import valsavik.viewstate.PersistentState
import io.valt.valtandroid.models.Otp

data class AddEditItemPersistentState(
    val existingItem: InventoryItem? = null,
    val actionSurface: ActionSurface,
    val mode: EditItemTarget,

    val saveEnabled: Boolean = false,
    val showProgressBar: Boolean = false,
    val title: String = "",
    val notes: String = "",
    val website: String = "",

    val loginDetails: LoginDetails = LoginDetails(),

    val passwordSettings: PasswordSettings = PasswordSettings(),

    val sharingDetails: SharingDetails = SharingDetails(),

    val otpDetails: OtpDetails = OtpDetails()
) : PersistentState {

    /**
     * Only an EditItemTarget.ById mode counts as editing, so any other target gives add mode.
     */
    private val editing = mode is EditItemTarget.ById

    val editMode: Boolean = editing

    /**
     * This is computed in the class body, so each copy picks its title from its own mode.
     */
    val titleResId = if (editing) {
        StringIds2.inventory_edit_password_title
    } else {
        StringIds2.inventory_add_password_title
    }

    data class LoginDetails(
        val username: String = "",
        val password: String = "",
        val showPassword: Boolean = false,
        val passwordDetails: PasswordDetails = PasswordDetails()
    )

    /**
     * The generator starts with a length of 16, 3 symbols and 3 numbers.
     */
    data class PasswordSettings(
        val isVisible: Boolean = false,
        val passwordLength: Int = 16,
        val numberOfSymbols: Int = 3,
        val numberOfNumbers: Int = 3
    )

    data class SharingDetails(
        val isAvailable: Boolean = false,
        val members: List<AccountEntity> = emptyList()
    )

    data class OtpDetails(
        val oneTimePassword: Otp? = null,
        private val isAvailable: Boolean = false
    ) {
        /**
         * This exposes the private isAvailable value, which still takes part in equals and copy.
         */
        val isAvailableFlag = isAvailable
    }
}
