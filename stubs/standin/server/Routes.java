// Stand-in for the outside API server's routes: the handlers of StandInServer, each on the route
// types' own serializers.
package standin.server;

import com.dropbox.core.stone.StoneSerializers;

import java.util.Map;
import java.util.UUID;

import valsavik.ccpa.CcpaEmailToken;
import valsavik.ccpa.CcpaEmailTokenArg;
import valsavik.ccpa.ErrorUnion;
import valsavik.security.SendVerifyEmailArg;

final class Routes {
    private Routes() {
    }

    static void register(final StandInServer server) {
        server.rpc("2/auth/token/revoke", StoneSerializers.void_(), StoneSerializers.void_(), StoneSerializers.void_(),
            new StandInServer.Handler<Void, Void>() {
                public Void handle(StandInServer.Call call, Void arg) {
                    server.revoke(call.token);
                    return null;
                }
            });

        server.rpc("2/security_settings/send_verify_email", SendVerifyEmailArg.SendVerifyEmailArgSerializer.INSTANCE,
            StoneSerializers.void_(), StoneSerializers.void_(),
            new StandInServer.Handler<SendVerifyEmailArg, Void>() {
                public Void handle(StandInServer.Call call, SendVerifyEmailArg arg) {
                    call.account.verifyEmailsSent.add(arg.type + "/" + arg.verificationReason);
                    return null;
                }
            });

        server.rpc("2/ccpa/generate_ccpa_email_token", CcpaEmailTokenArg.CcpaEmailTokenArgSerializer.INSTANCE,
            CcpaEmailToken.CcpaEmailTokenSerializer.INSTANCE, ErrorUnion.ErrorTagSerializer.INSTANCE,
            new StandInServer.Handler<CcpaEmailTokenArg, CcpaEmailToken>() {
                public CcpaEmailToken handle(StandInServer.Call call, CcpaEmailTokenArg arg) throws StandInServer.RouteError {
                    if (call.account.displayName == null || call.account.displayName.isEmpty()) {
                        throw new StandInServer.RouteError(ErrorUnion.MISSING_NAME, "The account has no name.");
                    }
                    if (call.account.ccpaEmailToken == null) {
                        call.account.ccpaEmailToken = UUID.randomUUID().toString();
                    }
                    return new CcpaEmailToken(call.account.ccpaEmailToken);
                }
            });

        server.form("r14/notifications/user/subscribe", new StandInServer.Handler<Map<String, String>, String>() {
            public String handle(StandInServer.Call call, Map<String, String> form) throws StandInServer.RouteError {
                String id = form.get("registration_id");
                if (id == null) {
                    throw new StandInServer.RouteError(null, "registration_id missing");
                }
                call.account.pushRegistrations.add(id);
                return "{}";
            }
        });
    }
}
