/*
 * Builds a RealBuildInfo from three fixed flags and a fourth read from the given feature flag.
 */
package valsavik.appwiring

import valsavik.buildinfo.BuildInfo
import valsavik.buildinfo.RealBuildInfo
import valsavik.network.FeatureFlag

public object BuildInfoModule {
    public fun createBuildInfo(httpHeaderConfig: FeatureFlag): BuildInfo {
        return RealBuildInfo(false, true, false, httpHeaderConfig.isEnabled())
    }
}
