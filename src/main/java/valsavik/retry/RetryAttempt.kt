/*
 * Pairs a failure with its 1-based attempt number for the backoff logic.
 */
package valsavik.retry

data class RetryAttempt(val throwable: Throwable, val attempt: Int)
