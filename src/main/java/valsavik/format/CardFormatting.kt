/*
 * Formats inventory items for display: card items show a masked card number and a brand icon,
 * other items show their username. Card handling applies only when the item type is CARD, and the
 * card number is read from the item's password field. Password strength levels map to a resolved
 * color, a label string resource and a numeric score.
 */
package valsavik.format

import android.content.Context
import androidx.core.content.ContextCompat
import valsavik.card.CardNumberInfo
import app.design.resources.ColorIds as DesignColorIds
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.keyset.PasswordStrength
import valsavik.resources.ColorIds
import valsavik.resources.StringIds2
import com.braintreepayments.cardform.R
import com.braintreepayments.cardform.utils.CardType

// Builds a bullet-masked form and a spaced form of the card number, inserting a space at each
// space index. Without space indices, all but the last four digits are masked; otherwise only
// the digits after the last space index stay visible.
public fun maskCardNumber(cardNumber: String): MaskedCardNumber {
    val indexes = CardNumberInfo(cardNumber).spaceIndices()
    val maskedCardBuilder = StringBuilder()
    val displayCardBuilder = StringBuilder()
    val length = cardNumber.length
    var j = 0
    for (i in 0 until length) {
        // Space indices are consumed in order through j, so each one must be larger than the one
        // before it to be reached; a space goes before the character at that index.
        if (j < indexes.size && i == indexes.get(j)) {
            maskedCardBuilder.append(" ")
            displayCardBuilder.append(" ")
            j++
        }
        if (indexes.size == 0) {
            if (i >= cardNumber.length - 4) {
                maskedCardBuilder.append(cardNumber.get(i))
            } else {
                maskedCardBuilder.append("\u2022")
            }
        } else if (j >= indexes.size) {
            maskedCardBuilder.append(cardNumber.get(i))
        } else {
            maskedCardBuilder.append("\u2022")
        }
        // The display form keeps every character unmasked and differs from the input only by the
        // inserted spaces.
        displayCardBuilder.append(cardNumber.get(i))
    }
    return MaskedCardNumber(maskedCardBuilder.toString(), displayCardBuilder.toString())
}

public fun cardIconRes(item: InventoryItem): Int {
    if (!isCardItem(item)) {
        return R.drawable.bt_ic_card
    }
    // The brand is detected from the number stored in the password field.
    return when (CardNumberInfo(item.password).cardType()) {
        CardType.AMEX -> R.drawable.bt_ic_amex
        CardType.VISA -> R.drawable.bt_ic_visa
        CardType.MASTERCARD -> R.drawable.bt_ic_mastercard
        CardType.DISCOVER -> R.drawable.bt_ic_discover
        CardType.DINERS_CLUB -> R.drawable.bt_ic_diners_club
        CardType.JCB -> R.drawable.bt_ic_jcb
        CardType.MAESTRO -> R.drawable.bt_ic_maestro
        CardType.UNIONPAY -> R.drawable.bt_ic_unionpay
        CardType.HIPER -> R.drawable.bt_ic_hiper
        CardType.HIPERCARD -> R.drawable.bt_ic_hipercard
        // Unrecognised and empty numbers fall back to the same generic card icon used for non-card
        // items.
        CardType.UNKNOWN, CardType.EMPTY -> R.drawable.bt_ic_card
    }
}

// Short values are fully masked; longer ones show two bullet groups followed by the last four characters.
public fun formatMasked(masked: MaskedCardNumber): String {
    // Only the spaced display string is read, so its last four characters can include a space when
    // the final group is shorter than four digits.
    return if (masked.display.length <= 4) {
        "\u2022".repeat(masked.display.length)
    } else {
        "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + masked.display.reversed().substring(0, 4).reversed()
    }
}

public fun isCardItem(item: InventoryItem): Boolean {
    return item.type == ItemType.CARD
}

public fun displayText(item: InventoryItem): String {
    return if (!isCardItem(item)) {
        // A null username shows as an empty string.
        item.username.orEmpty()
    } else formatMasked(maskCardNumber(item.password))
}

public fun passwordStrengthColor(strength: PasswordStrength, context: Context): Int {
    // Strong and very strong share one color, and the resource id is resolved into a color value
    // through the given context.
    val id: Int = when (strength) {
        PasswordStrength.EMPTY -> DesignColorIds.color__dig__primary
        PasswordStrength.WEAK -> DesignColorIds.color__error__border
        PasswordStrength.MEDIUM -> ColorIds.colorMediumPassword
        PasswordStrength.STRONG, PasswordStrength.VERY_STRONG -> ColorIds.colorStrongPassword
    }
    return ContextCompat.getColor(context, id)
}

public fun passwordStrengthLabel(strength: PasswordStrength): Int {
    return when (strength) {
        // An empty password gets the weak label.
        PasswordStrength.EMPTY -> StringIds2.password_strength_weak_password
        PasswordStrength.WEAK -> StringIds2.password_strength_weak_password
        PasswordStrength.MEDIUM -> StringIds2.password_strength_medium_password
        PasswordStrength.STRONG -> StringIds2.password_strength_strong_password
        PasswordStrength.VERY_STRONG -> StringIds2.password_strength_very_strong_password
    }
}

public fun passwordStrengthScore(strength: PasswordStrength): Int {
    return when (strength) {
        // The scores rise from 0 to 100 in the same order as the strength levels.
        PasswordStrength.EMPTY -> 0
        PasswordStrength.WEAK -> 15
        PasswordStrength.MEDIUM -> 50
        PasswordStrength.STRONG -> 75
        PasswordStrength.VERY_STRONG -> 100
    }
}
