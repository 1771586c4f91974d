package io.valt.valtandroid.inventory.presentation.viewItem

import valsavik.folder.InventoryItem
import valsavik.folder.getDisplayName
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
import valsavik.sharemembers.SharedMemberItem
import valsavik.sharing.isActiveItem
import valsavik.sharing.isRestricted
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

        val maskedCardNumber = takeIf { it.isCardItem() }?.password?.maskCardNumber()
            ?: MaskedCardNumber("", "")

        return ItemViewState.CardDetails(
            showCardDetails = isCardItem(),
            cardExpiry = expiry,
            cardHolderName = username ?: "",
            cardNumber = maskedCardNumber.second,
            obfuscatedCardNumber = maskedCardNumber.first,
            cardLogoRes = cardIconRes(),
        )
    }

    /**
     * Keeps the raw password in both fields and turns on the do-not-share and regenerate buttons.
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
            showDoNotShareButton = true,
            fieldLabelRes = StringIds2.inventory_view_password,
            showRegeneratePasswordButton = true,
            originalCredential = password,
            isPassword = true,
        )
    }

    /**
     * The displayed value is the masked number, while originalCredential keeps the full number;
     * sharing, regenerating and make-copy are hidden for cards.
     */
    fun buildCardState(userName: String?, password: String): ItemViewState.LoginDetails {
        return ItemViewState.LoginDetails(
            username = userName ?: "",
            password = password.maskCardNumber().first,
            showMakeCopyIn = false,
            showDoNotShareButton = false,
            fieldLabelRes = StringIds2.inventory_view_card_number,
            showRegeneratePasswordButton = false,
            originalCredential = password,
            isPassword = false,
        )
    }

    /**
     * Card items skip password strength analysis, since the stored number is not a password.
     */
    fun InventoryItem.buildCredentialState(): ItemViewState.LoginDetails {
        return if (isCardItem()) {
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

    /**
     * Returns null when the feature gate is off, when the item has no otp, or when generation
     * fails, so the view cannot tell these cases apart.
     */
    fun InventoryItem.getOneTimePassword(): String? {
        if (!featureGatesRepo.isOneTimePasswordEnabled()) return null
        if (otp == null) return null
        return when (val result = generateOtpResult(otp)) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    fun InventoryItem.buildSharingState(): ItemViewState.SharingDetails {

        val showEditCopyMessage = inventoryDataSource.isActiveItem(this)

        // Pairs every member with the folder it came from; members who appear in more than one
        // share stay duplicated until buildSharedByList removes them by cuid.
        val uniqueMembers = shareDetails
            .flatMap { share ->
                share.members.map { share.sharedFolderEntity to it }
            }

        val isRestricted = inventoryDataSource.isRestricted(this)
        val isPasswordsReadOnly = featureGatesRepo.isPasswordsReadOnlyEnabled()

        return ItemViewState.SharingDetails(
            header = if (showEditCopyMessage) {
                StringIds2.sharing_title_active
            } else {
                StringIds2.shared_by_header
            },
            showSharedBy = featureGatesRepo.isSharingEnabled() && !isRestricted && !isPasswordsReadOnly,
            sharedByItems = uniqueMembers.buildSharedByList(),
        )
    }

    fun withInventoryItem(inventoryItem: InventoryItem, state: ItemViewState): ItemViewState {
        val isRestricted = inventoryDataSource.isRestricted(inventoryItem)
        val isPasswordsReadOnly = featureGatesRepo.isPasswordsReadOnlyEnabled()
        val isCardItem = inventoryItem.isCardItem()
        // Every section is rebuilt from the item, but only the fields set here are overwritten;
        // other fields of the copied sections keep their previous state.
        return state.copy(
            itemDetails = state.itemDetails.copy(
                title = inventoryItem.title,
                imageName = inventoryItem.site.getPopularSiteName(),
                canEditItem = !isRestricted && !isPasswordsReadOnly,
                addedDate = inventoryItem.createdAtSeconds ?: Date(0L),
                editedDate = inventoryItem.timestampSeconds,
                showCreditCardLogo = inventoryItem.isCardItem(),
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
     * Null or blank sites skip the lookup, and an unknown site gives an empty name instead of
     * null.
     */
    fun String?.getPopularSiteName(): String {
        return this?.takeIf { it.isNotBlank() }?.let {
            popularSitesDataSource.getPopularSiteByWebsite(it)?.displayName
        } ?: ""
    }

    /**
     * Keeps the first pair per account cuid before dropping the current account, so an account
     * that is a member of several shares appears once, in the order of its first share. The folder
     * entity in each pair is never read here.
     */
    fun List<Pair<SharedFolderEntity, SharedFolderMember>>.buildSharedByList(): List<SharedMemberItem> {
        // One entry per account, leaving out the current account
        return this
            .distinctBy { it.second.account.cuid }
            .filter { (_, member) ->
                !inventoryDataSource.isCurrentAccountMember(member)
            }
            .map { (_, member) ->
                val acct = member.account
                SharedMemberItem(
                    cuid = acct.cuid,
                    email = acct.email,
                    displayName = acct.getDisplayName(),
                    photoUrl = acct.photoUrl,
                    backgroundColor = 1,
                    showCrown = false,
                )
            }
    }
}
