package com.dropbox.common.android.ui.widgets.edittext.email

import valsavik.util.StringDistance
import java.util.Locale
import kotlin.math.abs

/** Email domain suggester. */
object EmailSuggester {

  private val COMMON_DOMAINS = arrayOf(
    "gmail.com",
    "hotmail.com",
    "yahoo.com",
    "aol.com",
    "web.de",
    "gmx.de",
    "googlemail.com",
    "me.com",
    "live.com",
    "msn.com",
    "mail.ru",
    "comcast.net"
  )

  /**
   * Matched anywhere in the domain with containsMatchIn, so "yahoo.co." also covers "yahoo.co.uk";
   * "mail\\.com" is anchored so it matches only that exact domain.
   */
  private val ALTERNATE_DOMAIN_PATTERNS = arrayOf(
    Regex("ymail\\.com"), Regex("yahoo\\.co\\."), Regex("yahoo\\.com\\."),
    Regex("hotmail\\.co\\."), Regex("hotmail\\.com\\."), Regex("gmx\\.net"),
    Regex("gmx\\.at"), Regex("gmx\\.ch"), Regex("^mail\\.com$"), Regex("web\\.com")
  )

  /**
   * A structure that contains email address suggestion information.
   */
  class Suggestion constructor(val user: String, val domain: String) {
    val address: String = "$user@$domain"
  }

  /**
   * Parse `email`, which may not be valid, into a suggestion, if possible. Use the common
   * domains list to offer the user, for example, "gmail.com" instead of the likely
   * typo "gmial.com".
   *
   * @param email Email address that may be invalid
   * @return Suggestion if possible, `null` otherwise
   */
  @JvmStatic
  fun parseSuggestion(email: String?): Suggestion? {
    if (email == null || email.length == 0) return null
    // Break up the email address into the user part (front) and domain part (back)
    val parts = email.split(Regex("@")).toTypedArray()
    // Needs exactly one "@"; "a@b@c" or "abc" give no suggestion.
    if (parts.size != 2) return null
    val user = parts[0]
    val domain = parts[1]

    // If the domain refers to an alternate domain, no suggestion should be given
    // Examples: ymail.com, yahoo.co.uk, yahoo.co.*
    for (pattern in ALTERNATE_DOMAIN_PATTERNS) {
      if (pattern.containsMatchIn(domain)) {
        return null
      }
    }
    val bestMatch = suggestDomain(domain)
    return if (bestMatch != null) Suggestion(user, bestMatch) else null
  }

  /**
   * Return the popular domain that closest matches the given `domain`, if possible.
   *
   * @param domain Domain to match (e.g. "gmial.com")
   * @return Domain that matches (e.g. "gmail.com"), or null if a match cannot be found
   */
  fun suggestDomain(domain: String): String? {
    val domainLowerCase = domain.lowercase(Locale.US)

    // Starts above any reachable distance; candidates differ from the input by at most 2 chars in
    // length.
    var minDistance = 100
    var commonDomain: String? = null
    for (candidate in COMMON_DOMAINS) {
      // A length gap over 2 means the distance is over 2 too, so computing it is skipped.
      if (abs(candidate.length - domainLowerCase.length) > 2) {
        continue
      }
      val d = StringDistance.levenshteinDistance(domainLowerCase, candidate)
      // Strict < keeps the earlier entry on ties, so COMMON_DOMAINS order sets priority.
      if (d < minDistance) {
        minDistance = d
        commonDomain = candidate
      }
    }

    // Distance 0 means the domain is already correct, so nothing is shown; e.g. "gmial.com" is 2
    // from "gmail.com" and is suggested.
    if (commonDomain == null || minDistance <= 0 || minDistance > 2) {
      return null
    }

    return commonDomain
  }
}
