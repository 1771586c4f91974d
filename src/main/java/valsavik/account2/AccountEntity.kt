/*
 * Holds one account_table row; the three name and image fields may be null, paired defaults to
 * false and isVerified defaults to true.
 */
package valsavik.account2

public data class AccountEntity(
  public val accountId: String,
  public val userId: String,
  public val email: String,
  public val givenName: String? = null,
  public val displayName: String? = null,
  public val profileImageUrl: String? = null,
  public val paired: Boolean = false,
  public val isVerified: Boolean = true,
)
