/*
 * Declares SHA1 as the package-level default OtpAlgorithm value.
 */
package valsavik.keyset

val defaultAlgorithm: OtpAlgorithm = OtpAlgorithm.SHA1
