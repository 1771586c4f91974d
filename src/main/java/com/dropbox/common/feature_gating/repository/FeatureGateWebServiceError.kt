/*
 * Closed set of four failure kinds for feature gate web service calls; extending Error makes each
 * one throwable and lets a when over the sealed type match exhaustively.
 */
package com.dropbox.common.feature_gating.repository

sealed class FeatureGateWebServiceError private constructor() : Error() {
    class BadResponse protected constructor() : FeatureGateWebServiceError()
    class ServerError protected constructor() : FeatureGateWebServiceError()
    class DecodingFailure protected constructor() : FeatureGateWebServiceError()
    class UnknownError protected constructor() : FeatureGateWebServiceError()
}
