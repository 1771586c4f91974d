// Stand-in for the outside SDK's Android sign-in (members the callers use only).
package com.dropbox.core.android;

import android.content.Context;

/**
 * Starting sign-in at once hands out a token for the stand-in server's account, whose email and name come from
 * the system properties "standin.account.email" and "standin.account.name".
 */
public final class Auth {
    /** Issues a token for an email and display name; set by the stand-in server. */
    public interface TokenIssuer {
        String issueToken(String email, String displayName);
    }

    public static volatile TokenIssuer issuer;
    private static volatile String token;

    private Auth() {
    }

    public static void startOAuth2Authentication(Context context, String appKey, String desiredUid,
                                                 String[] alreadyAuthedUids, String sessionId, String webHost) {
        if (issuer == null) {
            standin.server.StandInServer.shared();
        }
        if (issuer != null) {
            token = issuer.issueToken(System.getProperty("standin.account.email", "user@example.com"),
                System.getProperty("standin.account.name", "Test User"));
        }
    }

    /** The token of the last sign-in, handed out once, so a later return to the sign-in screen does not sign in again. */
    public static synchronized String getOAuth2Token() {
        String t = token;
        token = null;
        return t;
    }
}
