/*
 * Holds everything the item screen shows, grouped into sections that each default to an empty or
 * hidden form. All fields are val, so updates go through copy() and build a new state. Equality
 * covers only constructor parameters, but the has* flags are derived from those parameters, so
 * equal sections always agree on them too. The dates in ItemDetails are java.util.Date values,
 * which compare by their millisecond time.
 */
package io.valt.valtandroid.inventory.presentation.viewItem

import com.braintreepayments.cardform.R.drawable as DrawableIds
import valsavik.keyset.PasswordStrength
import valsavik.resources.StringIds2
import valsavik.sharemembers.SharedWith
import valsavik.viewstate.PersistentState
import java.util.Date
import java.util.UUID

/**
 * Immutable screen state for one item. Only sharingDetails has no default, so every construction
 * must supply it; the other sections start empty.
 */
data class ItemViewState(
    val itemId: UUID,
    val itemDetails: ItemDetails = ItemDetails(),
    val loginDetails: LoginDetails = LoginDetails(),
    val siteDetails: SiteDetails = SiteDetails(),
    val sharingDetails: SharingDetails,
    val otpDetails: OtpDetails = OtpDetails(),
    val noteDetails: NoteDetails = NoteDetails(),
    val showUpdateRequiredBanner: Boolean = false,
    val cardDetails: CardDetails = CardDetails(),
) : PersistentState {

    /**
     * Date(0L) is the epoch, used as the default when no added or edited date is set.
     */
    data class ItemDetails(
        val title: String = "",
        val imageName: String = "",
        val canEditItem: Boolean = true,
        val addedDate: Date = Date(0L),
        val editedDate: Date = Date(0L),
        val showCreditCardLogo: Boolean = false,
    )

    /**
     * unmodifiedPassword is kept apart from password, so an edited value can be compared against
     * the one loaded.
     */
    data class LoginDetails(
        val username: String = "",
        val password: String = "",
        val passwordStrength: PasswordStrength = PasswordStrength.EMPTY,
        val showPassword: Boolean = false,
        val showUserName: Boolean = true,
        val passwordLabelText: Int = StringIds2.inventory_view_password,
        val showPasswordStrength: Boolean = true,
        val unmodifiedPassword: String = "",
        val usePasswordTransform: Boolean = false,
    )

    /**
     * hasSite is computed once at construction, so copy() recomputes it from the new site value.
     */
    data class SiteDetails(
        val site: String = "",
        val showSiteCard: Boolean = true,
    ) {
        // Derived from site; not part of equals/hashCode.
        val hasSite: Boolean = site.isNotBlank()
    }

    /**
     * All three fields have defaults, so SharingDetails() gives the empty section to pass when an
     * ItemViewState is built; labelText is a string resource id.
     */
    data class SharingDetails(
        val labelText: Int = StringIds2.sharing_header,
        val showShareAction: Boolean = false,
        val sharedWithList: List<SharedWith> = listOf(),
    )

    /**
     * Example: null, "" and "   " all give hasOneTimePassword false, while "123456" gives true.
     */
    data class OtpDetails(
        val oneTimePassword: String? = null,
    ) {
        // Derived from oneTimePassword; not part of equals/hashCode.
        val hasOneTimePassword: Boolean = !oneTimePassword.isNullOrBlank()
    }

    /**
     * Whitespace-only notes count as empty: notes of a newline and a space give hasNotes false.
     */
    data class NoteDetails(
        val notes: String = "",
    ) {
        // Derived from notes; not part of equals/hashCode.
        val hasNotes: Boolean = notes.isNotBlank()
    }

    /**
     * expirationDateText is nullable but defaults to an empty string, so absent and blank are
     * distinct states. Both card number forms are held side by side.
     */
    data class CardDetails(
        val showCardInfo: Boolean = false,
        val expirationDateText: String? = "",
        val cardHolderName: String = "",
        val unobfuscatedCardNumber: String = "",
        val obfuscatedCardNumber: String = "",
        val cardLogoResourceId: Int = DrawableIds.bt_ic_card,
    )
}
