package valsavik.validation

/**
 * Builds the requests the AuthValidator sends to check a token.
 */
interface ValidatorRequestBuilder
