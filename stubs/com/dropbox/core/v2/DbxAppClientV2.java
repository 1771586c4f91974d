// Stand-in for the outside SDK's app-key client (members the callers use only).
package com.dropbox.core.v2;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;

import java.nio.charset.StandardCharsets;

public class DbxAppClientV2 {
    private final DbxRawClientV2 rawClient;

    public DbxAppClientV2(DbxRequestConfig requestConfig, String key, String secret, DbxHost host) {
        String basic = java.util.Base64.getEncoder().encodeToString((key + ":" + secret).getBytes(StandardCharsets.UTF_8));
        this.rawClient = new DbxRawClientV2(requestConfig, host, null, null, "Basic " + basic);
    }

    public valsavik.sharing.LogEventsClient passwords() {
        return new valsavik.sharing.LogEventsClient(rawClient);
    }

    public DbxRawClientV2 getRawClient() {
        return rawClient;
    }
}
