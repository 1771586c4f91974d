package valsavik.validation

/**
 * Logs what the auth validator finds about the tokens it checks.
 */
interface ValidatorLogger
