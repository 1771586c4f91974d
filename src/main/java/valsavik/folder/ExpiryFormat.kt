/*
 * Builds a "MM/YY" style expiry string from nullable parts, returning null if either is missing.
 */
package valsavik.folder

import java.text.DecimalFormat

fun formatExpiry(expirationMonth: Int?, expirationYear: Int?): String? {
    if (expirationYear == null || expirationMonth == null) {
        return null
    }

    // With the "00" pattern, month 3 and year 2027 give "03" and "2027", then "27".
    val numberFormat = DecimalFormat("00")
    var formattedYear = numberFormat.format(expirationYear)
    // Years above 999 are shortened by dropping their first two digits.
    if (expirationYear > 999) {
        formattedYear = formattedYear.substring(2)
    }
    val formattedMonth = numberFormat.format(expirationMonth)
    return "$formattedMonth/$formattedYear"
}
