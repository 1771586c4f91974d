package valsavik.featuregate2

/**
 * One type offering both the generic getGate and the AuthFeatureGate lookup.
 */
interface FeatureGateClient : FeatureGateSource, FeatureGateLookup
