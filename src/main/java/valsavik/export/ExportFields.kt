package valsavik.export

import valsavik.keyset.ItemType
import java.util.Locale

/**
 * allFields order, account columns then card columns, must match the row order that
 * RealExportFileCreator builds.
 */
internal object ExportFields {
    /** Names of the fields specific to a card item */
    val cardFields = listOf(
        "type",
        "cardName",
        "cardNumber",
        "cardExpirationDate",
        "cardholderName"
    )
    /** Names of all fields for a standard password item */
    val accountFields = listOf(
        "title",
        "website",
        "login",
        "password",
        "notes",
    )
    /** All column names that can be exported */
    val allFields = accountFields + cardFields
    /** Values of the type column */
    val accountTypeName = ItemType.ACCOUNT.toString().lowercase(Locale.ROOT)
    /**
     * Locale.ROOT keeps the type values the same on every device, e.g. under a Turkish locale.
     */
    val cardTypeName = ItemType.CARD.toString().lowercase(Locale.ROOT)
}
