package valsavik.featuregate2

/**
 * One type offering both the generic getGate and the NoAuthFeatureGate lookup.
 */
interface HolderFeatureGateClient : FeatureGateSource, NoAuthFeatureGatingInteractor
