/*
 * brand() resolves the CardType on every call, and isValid() asks that CardType to validate the
 * same number.
 */
package valsavik.validation

import com.braintreepayments.cardform.utils.CardType

/**
 * The card-form library's checks on a card number: its brand, and whether the number is valid for
 * that brand (length and Luhn).
 */
class CardValidator(private val cardNumber: String) {

    fun brand(): CardType = CardType.forCardNumber(cardNumber)

    fun isValid(): Boolean = brand().validate(cardNumber)
}
