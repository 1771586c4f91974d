package io.valt.valtandroid.shared.exceptions

/*
 * DateParseFailedException is an exception thrown on failures to parse dates.
 *
 */
class DateParseFailedException : Exception()
