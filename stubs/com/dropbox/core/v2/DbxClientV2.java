// Stand-in for the outside SDK's user client (members the callers use only).
package com.dropbox.core.v2;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.common.PathRoot;

public class DbxClientV2 {
    private final DbxRawClientV2 rawClient;

    public DbxClientV2(DbxRequestConfig requestConfig, String accessToken, DbxHost host) {
        this(new DbxRawClientV2(requestConfig, host, null, null, "Bearer " + accessToken));
    }

    private DbxClientV2(DbxRawClientV2 rawClient) {
        this.rawClient = rawClient;
    }

    public DbxRawClientV2 getRawClient() {
        return rawClient;
    }

    public valsavik.auth.TokenRevoker auth() {
        return new valsavik.auth.TokenRevoker(rawClient);
    }

    public com.dropbox.core.v2.files.DbxUserFilesRequests files() {
        return new com.dropbox.core.v2.files.DbxUserFilesRequests(rawClient);
    }

    public valsavik.sharing.PasswordsClient passwords() {
        return new valsavik.sharing.PasswordsClient(rawClient);
    }

    public valsavik.passwordreport.PasswordsForTeamsClient passwordsForTeams() {
        return new valsavik.passwordreport.PasswordsForTeamsClient(rawClient);
    }

    public valsavik.security.SecurityClient securitySettings() {
        return new valsavik.security.SecurityClient(rawClient);
    }

    public valsavik.usersharing.SharingClient sharing() {
        return new valsavik.usersharing.SharingClient(rawClient);
    }

    public valsavik.team.UsersClient users() {
        return new valsavik.team.UsersClient(rawClient);
    }

    public DbxClientV2 withPathRoot(PathRoot pathRoot) {
        return new DbxClientV2(rawClient.withPathRoot(pathRoot));
    }
}
