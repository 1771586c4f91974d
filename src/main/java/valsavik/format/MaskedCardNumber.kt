package valsavik.format

/**
 * A card number in two spaced forms: masked with bullets, and in full for display.
 */
data class MaskedCardNumber(
    val masked: String,
    val display: String,
)
