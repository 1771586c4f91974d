// Stand-in for the Amplitude analytics SDK's client: keeps its settings and the events logged to it in memory,
// sending nothing.
package com.amplitude.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AmplitudeClient {
    public final String instanceName;
    public String apiKey;
    public String serverUrl;
    public String deviceId;
    public String userId;
    public boolean foregroundTracking;
    public TrackingOptions trackingOptions;
    public JSONObject userProperties;
    public final List<String> loggedEvents = new ArrayList<>();

    AmplitudeClient(String instanceName) {
        this.instanceName = instanceName;
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient setTrackingOptions(TrackingOptions trackingOptions) {
        this.trackingOptions = trackingOptions;
        return this;
    }

    public AmplitudeClient enableForegroundTracking() {
        foregroundTracking = true;
        return this;
    }

    public AmplitudeClient setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public AmplitudeClient setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * The Amplitude SDK queues the event with its properties for upload, whereas this stub records
     * only eventType and drops eventProperties and outOfSession.
     */
    public void logEvent(String eventType, JSONObject eventProperties, boolean outOfSession) {
        loggedEvents.add(eventType);
    }

    public void setUserProperties(JSONObject userProperties) {
        this.userProperties = userProperties;
    }
}
