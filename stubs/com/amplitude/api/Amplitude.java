// Stand-in for the Amplitude analytics SDK, which no registry here serves: the members the app calls.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Map;

public final class Amplitude {
    private static final Map<String, AmplitudeClient> instances = new HashMap<>();

    /**
     * The Amplitude SDK lowercases the name and maps an empty one to its default instance; this
     * stub keeps the name as given.
     */
    public static synchronized AmplitudeClient getInstance(String instanceName) {
        AmplitudeClient client = instances.get(instanceName);
        if (client == null) {
            client = new AmplitudeClient(instanceName);
            instances.put(instanceName, client);
        }
        return client;
    }
}
