/*
 * Wraps a card number and asks the card-form library on each call; spaceIndices works out the type
 * again each time.
 */
package valsavik.card

import com.braintreepayments.cardform.utils.CardType

/**
 * The card-form library's reading of a card number: its brand and where its groups break.
 */
class CardNumberInfo(private val cardNumber: String) {

    fun cardType(): CardType = CardType.forCardNumber(cardNumber)

    fun spaceIndices(): IntArray = cardType().spaceIndices
}
