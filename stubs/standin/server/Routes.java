// Stand-in for the outside API server's routes.
package standin.server;

import com.dropbox.core.stone.StoneSerializers;

import java.util.Map;
import java.util.UUID;

import valsavik.ccpa.CcpaEmailToken;
import valsavik.ccpa.CcpaEmailTokenArg;
import valsavik.ccpa.ErrorUnion;
import valsavik.security.SendVerifyEmailArg;
import java.util.ArrayList;
import java.util.List;

import valsavik.sharing.AccountSource;
import valsavik.sharing.AccountStatus;
import valsavik.sharing.AppEvent;
import valsavik.sharing.BreachMonitoringInfo;
import valsavik.sharing.ClientBuildInfo;
import valsavik.sharing.ClientInfo;
import valsavik.sharing.DeprecationStatus;
import valsavik.sharing.DeviceFeatureResult;
import valsavik.sharing.DeviceRegistration;
import valsavik.sharing.RegistrationState;
import valsavik.sharing.ToggleState;
import valsavik.sharing.ClientMetricBatch;
import valsavik.sharing.HostErrorKind;
import valsavik.sharing.MetricError;
import valsavik.sharing.SharedFolderId;
import valsavik.sharing.CheckoutOption;
import valsavik.sharing.DeviceRegistration2;
import valsavik.sharing.Eligibility;
import valsavik.sharing.EnrollDeviceRequest;
import valsavik.sharing.EnrollmentKind;
import valsavik.sharing.EnrollmentStatus;
import valsavik.sharing.LimitSettings;
import valsavik.sharing.PasswordsPathRoot;
import valsavik.sharing.SetupError;
import valsavik.sharing.SharingPolicy;
import valsavik.sharing.UsageLimit;
import valsavik.sharing.DevEventList;
import valsavik.sharing.InvalidAccountReason;

/**
 * The handlers of StandInServer, each on the route types' own serializers.
 */
final class Routes {
    private Routes() {
    }

    /** The account's features: enabled, with its passwords namespace and the free plan's limits. */
    static AccountStatus accountStatus(StandInServer server, StandInServer.Account account) {
        return new AccountStatus(Eligibility.ofEnabled(new PasswordsPathRoot(account.passwordsNamespaceId)),
            account.accountId,
            new LimitSettings(UsageLimit.ofLimited(server.freeDeviceLimit), UsageLimit.ofLimited(server.freePasswordLimit),
                AccountSource.FREE),
            CheckoutOption.PAINTED_DOOR_INSTANCE);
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

        server.rpc("2/passwords/get_features_v2", StoneSerializers.void_(), AccountStatus.AccountStatusSerializer.INSTANCE,
            StoneSerializers.void_(), new StandInServer.Handler<Void, AccountStatus>() {
                public AccountStatus handle(StandInServer.Call call, Void arg) {
                    return accountStatus(server, call.account);
                }
            });

        server.rpc("2/passwords/report_app_info", ClientInfo.Serializer.INSTANCE, DeviceFeatureResult.Serializer.INSTANCE,
            DeprecationStatus.Serializer.INSTANCE, new StandInServer.Handler<ClientInfo, DeviceFeatureResult>() {
                public DeviceFeatureResult handle(StandInServer.Call call, ClientInfo info) {
                    StandInServer.Account account = call.account;
                    List<DeviceRegistration> devices = new ArrayList<DeviceRegistration>();
                    synchronized (account) {
                        account.lastClientInfo = info;
                        for (StandInServer.Device d : account.devices.values()) {
                            devices.add(new DeviceRegistration(d.deviceId, info.platform,
                                d.kind == EnrollmentKind.initialEnrollment ? RegistrationState.KEY_TRANSFERRED
                                    : RegistrationState.ENROLL_REQUESTED, d.deviceName));
                        }
                    }
                    return new DeviceFeatureResult(accountStatus(server, account), devices, null,
                        new BreachMonitoringInfo(ToggleState.ALL_ON), new ArrayList<String>());
                }
            });

        // First device: a new keyset and an initial enrollment; later devices are asked of the enrolled ones.
        server.rpc("2/passwords/enroll_device", EnrollDeviceRequest.Serializer.INSTANCE,
            EnrollmentStatus.EnrollmentStatusSerializer.instance, SetupError.Serializer.INSTANCE,
            new StandInServer.Handler<EnrollDeviceRequest, EnrollmentStatus>() {
                public EnrollmentStatus handle(StandInServer.Call call, EnrollDeviceRequest arg) throws StandInServer.RouteError {
                    StandInServer.Account account = call.account;
                    synchronized (account) {
                        if (arg.devicePublicKey.isEmpty()) {
                            throw new StandInServer.RouteError(SetupError.INVALID_DEVICE_KEY_VALUE, null);
                        }
                        if (!account.emailVerified) {
                            throw new StandInServer.RouteError(SetupError.NOT_VERIFIED_VALUE, "Verify your email first.");
                        }
                        StandInServer.Device device = account.devices.get(arg.deviceId);
                        if (device == null) {
                            if (account.devices.size() >= server.freeDeviceLimit) {
                                throw new StandInServer.RouteError(SetupError.AT_DEVICE_LIMIT_VALUE, "Device limit reached.");
                            }
                            EnrollmentKind kind;
                            if (account.devices.isEmpty()) {
                                account.activeKeysetName = UUID.randomUUID().toString();
                                kind = EnrollmentKind.initialEnrollment;
                            } else {
                                List<DeviceRegistration2> approvers = new ArrayList<DeviceRegistration2>();
                                for (StandInServer.Device d : account.devices.values()) {
                                    approvers.add(new DeviceRegistration2(d.deviceName, d.deviceId));
                                }
                                kind = EnrollmentKind.deviceRequested(approvers);
                            }
                            device = new StandInServer.Device(arg.deviceId, arg.deviceName, arg.devicePublicKey,
                                UUID.randomUUID().toString().replace("-", ""), kind);
                            account.devices.put(arg.deviceId, device);
                        }
                        return new EnrollmentStatus(device.kind, account.activeKeysetName, device.hid, SharingPolicy.DEFAULT);
                    }
                }
            });

        server.rpc("2/passwords/ack_key_transferred", StoneSerializers.void_(), StoneSerializers.void_(), StoneSerializers.void_(),
            new StandInServer.Handler<Void, Void>() {
                public Void handle(StandInServer.Call call, Void arg) {
                    call.account.keyTransfersAcked++;
                    return null;
                }
            });

        // The billing stand-in takes no payment: the request is recorded and the account stays on the free plan.
        server.rpc("2/passwords/enter_freemium_unlimited_trial", StoneSerializers.void_(), StoneSerializers.void_(),
            StoneSerializers.void_(), new StandInServer.Handler<Void, Void>() {
                public Void handle(StandInServer.Call call, Void arg) {
                    call.account.trialRequests++;
                    return null;
                }
            });

        server.rpc("2/passwords/report_client_metric_batch", ClientMetricBatch.Serializer.INSTANCE, StoneSerializers.void_(),
            MetricError.Serializer.INSTANCE, new StandInServer.Handler<ClientMetricBatch, Void>() {
                public Void handle(StandInServer.Call call, ClientMetricBatch batch) {
                    server.loggedEvents.add(batch);
                    return null;
                }
            });

        server.rpc("2/passwords/send_email_campaign", ClientBuildInfo.Serializer.INSTANCE, StoneSerializers.void_(),
            HostErrorKind.Serializer.INSTANCE, new StandInServer.Handler<ClientBuildInfo, Void>() {
                public Void handle(StandInServer.Call call, ClientBuildInfo campaign) {
                    call.account.campaignEmailsSent.add(campaign);
                    return null;
                }
            });

        server.rpc("2/passwords/sharing/ack_key_transferred", SharedFolderId.Serializer.INSTANCE, StoneSerializers.void_(),
            StoneSerializers.void_(), new StandInServer.Handler<SharedFolderId, Void>() {
                public Void handle(StandInServer.Call call, SharedFolderId folder) {
                    call.account.sharedKeyTransfersAcked.add(folder.shareFolderId);
                    return null;
                }
            });

        server.appRpc("2/passwords/log_user_event", AppEvent.AppEventSerializer.INSTANCE, StoneSerializers.void_(),
            InvalidAccountReason.Serializer.instance, new StandInServer.Handler<AppEvent, Void>() {
                public Void handle(StandInServer.Call call, AppEvent event) throws StandInServer.RouteError {
                    if (event.accountId != null && !server.hasAccountId(event.accountId)) {
                        throw new StandInServer.RouteError(InvalidAccountReason.INVALID_ACCOUNT_ID, null);
                    }
                    server.loggedEvents.add(event);
                    return null;
                }
            });

        server.appRpc("2/passwords/log_dev_events_batch", DevEventList.Serializer.INSTANCE, StoneSerializers.void_(),
            InvalidAccountReason.Serializer.instance, new StandInServer.Handler<DevEventList, Void>() {
                public Void handle(StandInServer.Call call, DevEventList events) {
                    server.loggedEvents.addAll(events.devEvents);
                    return null;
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
