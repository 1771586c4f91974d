// Stand-in for the outside SDK's host set (members the callers use only).
package com.dropbox.core;

/**
 * The default hosts are names of the in-process stand-in server; nothing resolves them on a network.
 */
public final class DbxHost {
    public static final DbxHost DEFAULT = new DbxHost("api.server.test", "content.server.test", "www.server.test",
        "notify.server.test");

    private final String api;
    private final String content;
    private final String web;
    private final String notify;

    public DbxHost(String api, String content, String web, String notify) {
        this.api = api;
        this.content = content;
        this.web = web;
        this.notify = notify;
    }

    public String getApi() {
        return api;
    }

    public String getContent() {
        return content;
    }

    public String getWeb() {
        return web;
    }

    public String getNotify() {
        return notify;
    }
}
