/*
 * Builds the item detail screen's ItemViewState from an InventoryItem. withInventoryItem is the
 * entry point: it copies each section of a passed-in state and fills it from the extension
 * builders below. Card items take a separate path, with a masked number in the credential section,
 * no site card and card details shown. Lock state and feature gates decide whether editing and
 * sharing actions appear. The shared-with list comes from the item's share members, with one entry
 * per other account.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import valsavik.folder.InventoryItem
import valsavik.sharemembers.getDisplayName
import valsavik.format.MaskedCardNumber
import valsavik.format.cardIconRes
import valsavik.format.isCardItem
import valsavik.format.maskCardNumber
import valsavik.keyset.PasswordGenerator
import valsavik.keyset.PasswordStrength
import valsavik.network2.Result
import valsavik.otp.generateOtpResult
import valsavik.resources.StringIds2
import valsavik.sharedfolders.SharedFolderEntity
import valsavik.sharedfolders.SharedFolderMember
import valsavik.sharedfolders.isCurrentAccountMember
import valsavik.sharemembers.SharedWith
import valsavik.items.InventoryAccess
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import java.util.Date

class InventoryItemViewStateMapper(
    private val popularSitesDataSource: PopularSitesDataSourceLocal,
    private val passwordGenerator: PasswordGenerator,
    private val featureGatesRepo: LoggedInFeatureGatesRepo,
    private val inventoryDataSource: InventoryDataSourceLocal,
) {
    fun InventoryItem.buildItemDetails(): ItemViewState.CardDetails {

        // Only card items get a masked number; other items, or a card with a null password, fall
        // back to a MaskedCardNumber with both parts empty, so card details are always built and
        // showCardInfo alone tells the view whether to use them.
        val maskedCardNumber = takeIf { isCardItem(it) }?.password?.let { maskCardNumber(it) }
            ?: MaskedCardNumber("", "")

        return ItemViewState.CardDetails(
            showCardInfo = isCardItem(this),
            expirationDateText = expiry,
            cardHolderName = username ?: "",
            unobfuscatedCardNumber = maskedCardNumber.display,
            obfuscatedCardNumber = maskedCardNumber.masked,
            cardLogoResourceId = cardIconRes(this),
        )
    }

    /**
     * Keeps the raw password in both fields, shown through the password transformation.
     */
    fun buildPasswordState(
        userName: String?,
        password: String,
        passwordStrength: PasswordStrength,
    ): ItemViewState.LoginDetails {
        return ItemViewState.LoginDetails(
            username = userName ?: "",
            password = password,
            passwordStrength = passwordStrength,
            passwordLabelText = StringIds2.inventory_view_password,
            unmodifiedPassword = password,
            usePasswordTransform = true,
        )
    }

    /**
     * The displayed value is the masked number, while unmodifiedPassword keeps the full number.
     */
    fun buildCardState(userName: String?, password: String): ItemViewState.LoginDetails {
        return ItemViewState.LoginDetails(
            username = userName ?: "",
            password = maskCardNumber(password).masked,
            passwordLabelText = StringIds2.inventory_view_card_number,
            unmodifiedPassword = password,
            usePasswordTransform = false,
        )
    }

    fun InventoryItem.buildCredentialState(): ItemViewState.LoginDetails {
        // Only non-card items have their password analyzed by passwordGenerator; card numbers skip
        // strength analysis and go through buildCardState instead.
        return if (isCardItem(this)) {
            buildCardState(
                userName = username,
                password = password,
            )
        } else {
            buildPasswordState(
                userName = username,
                password = password,
                passwordStrength = passwordGenerator.analyzePassword(password),
            )
        }
    }

    fun InventoryItem.getOneTimePassword(): String? {
        // The feature gate is checked first, so no code is generated while it is off; a disabled
        // gate, a missing otp and a failed generation all give null.
        if (!featureGatesRepo.isOneTimePasswordEnabled) return null
        if (otp == null) return null
        return when (val result = otp.generateOtpResult()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    fun InventoryItem.buildSharingState(): ItemViewState.SharingDetails {

        // True here selects the active-sharing label below; otherwise the shared-by header is
        // used.
        val showEditCopyMessage = InventoryAccess.isShared(inventoryDataSource, this)

        // Pairs each member with its folder entity, so an account in two shares of this item gives
        // two pairs, for example account A in folders X and Y; buildSharedByList reduces them to
        // one entry.
        val uniqueMembers = shareDetails
            .flatMap { share ->
                share.members.map { share.sharedFolderEntity to it }
            }

        val isRestricted = InventoryAccess.isLocked(inventoryDataSource, this)
        val isPasswordsReadOnly = featureGatesRepo.isPasswordsReadOnlyEnabled

        // The share action needs the sharing gate on, the item not locked and the read-only gate
        // off, the same lock and read-only checks that set canEditItem in withInventoryItem.
        return ItemViewState.SharingDetails(
            labelText = if (showEditCopyMessage) {
                StringIds2.sharing_title_active
            } else {
                StringIds2.shared_by_header
            },
            showShareAction = featureGatesRepo.isSharingEnabled && !isRestricted && !isPasswordsReadOnly,
            sharedWithList = uniqueMembers.buildSharedByList(),
        )
    }

    /**
     * Only the listed fields of each section are replaced; everything else in state is kept. A
     * missing creation time becomes Date(0L), the epoch, not null.
     */
    fun withInventoryItem(inventoryItem: InventoryItem, state: ItemViewState): ItemViewState {
        val isRestricted = InventoryAccess.isLocked(inventoryDataSource, inventoryItem)
        val isPasswordsReadOnly = featureGatesRepo.isPasswordsReadOnlyEnabled
        val isCardItem = isCardItem(inventoryItem)
        return state.copy(
            itemDetails = state.itemDetails.copy(
                title = inventoryItem.title,
                imageName = inventoryItem.site.getPopularSiteName(),
                canEditItem = !isRestricted && !isPasswordsReadOnly,
                addedDate = inventoryItem.createdAtSeconds ?: Date(0L),
                editedDate = inventoryItem.timestampSeconds,
                showCreditCardLogo = isCardItem(inventoryItem),
            ),
            loginDetails = inventoryItem.buildCredentialState(),
            siteDetails = state.siteDetails.copy(
                site = inventoryItem.site ?: "",
                showSiteCard = !isCardItem,
            ),
            noteDetails = state.noteDetails.copy(
                notes = inventoryItem.notes ?: "",
            ),
            otpDetails = state.otpDetails.copy(
                oneTimePassword = inventoryItem.getOneTimePassword(),
            ),
            sharingDetails = inventoryItem.buildSharingState(),
            cardDetails = inventoryItem.buildItemDetails(),
        )
    }

    /**
     * A null or blank site returns an empty name without a lookup, and a site with no popular-site
     * match also gives an empty name.
     */
    fun String?.getPopularSiteName(): String {
        return this?.takeIf { it.isNotBlank() }?.let {
            popularSitesDataSource.getPopularSiteByWebsite(it)?.imageName
        } ?: ""
    }

    /**
     * distinctBy keeps the first pair for each accountId and runs before the current-account
     * filter, so the current account is dropped however many times it appears. Each entry has a
     * count of 1 with the count hidden.
     */
    fun List<Pair<SharedFolderEntity, SharedFolderMember>>.buildSharedByList(): List<SharedWith> {
        // One entry per account, leaving out the current account
        return this
            .distinctBy { it.second.account.accountId }
            .filter { (_, member) ->
                !inventoryDataSource.isCurrentAccountMember(member)
            }
            .map { (_, member) ->
                val acct = member.account
                SharedWith(
                    accountId = acct.accountId,
                    email = acct.email,
                    displayName = acct.getDisplayName(),
                    profileImageUrl = acct.profileImageUrl,
                    sharedItemCount = 1,
                    showShareItemCount = false,
                )
            }
    }
}
