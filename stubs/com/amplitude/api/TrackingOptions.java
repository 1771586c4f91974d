// Stand-in for the Amplitude analytics SDK's tracking options: the set of fields the app turns off.
package com.amplitude.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class TrackingOptions {
    public final Set<String> disabled = new LinkedHashSet<>();

    private TrackingOptions disable(String field) {
        disabled.add(field);
        return this;
    }

    public TrackingOptions disableAdid() { return disable("adid"); }
    public TrackingOptions disableCarrier() { return disable("carrier"); }
    public TrackingOptions disableCity() { return disable("city"); }
    public TrackingOptions disableDma() { return disable("dma"); }
    public TrackingOptions disableIpAddress() { return disable("ip_address"); }
    public TrackingOptions disableLatLng() { return disable("lat_lng"); }
    public TrackingOptions disableRegion() { return disable("region"); }
}
