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
import valsavik.sharing.AccountStateError;
import valsavik.sharing.ContinueErrorUnion;
import valsavik.sharing.DeviceError;
import valsavik.sharing.TransmitKeysRequest;
import valsavik.sharing.FolderSharingResult;
import valsavik.sharing.KeyEnrollmentError;
import valsavik.sharing.KeyUploadError;
import valsavik.sharing.KeyVerificationResult;
import valsavik.sharing.LatestCursorResult;
import valsavik.sharing.ListFolderErrorUnion;
import valsavik.sharing.ListFoldersContinueArg;
import valsavik.sharing.RemovalCounts;
import valsavik.sharing.SharedFolderInfo;
import valsavik.sharing.TransmitKeysResult;
import valsavik.sharing.UploadResult;
import valsavik.prompts.DownloadErrorInfo;
import valsavik.prompts.ListFolderContinueError;
import valsavik.prompts.ListMembersArg;
import valsavik.prompts.Result;
import valsavik.prompts.ShareFolderResult;
import valsavik.prompts.UploadArg;
import valsavik.prompts.UploadErrorInfo;
import valsavik.prompts.UploadWriteFailed;
import valsavik.prompts.WriteError;
import com.dropbox.core.v2.files.ListFolderLongpollResult;
import com.dropbox.core.v2.files.WriteMode;
import java.util.LinkedHashSet;
import valsavik.team.AccountInfo;
import com.dropbox.core.v2.sharing.AccessLevel;
import valsavik.members.InviteeMembershipInfo;
import valsavik.members.Member;
import valsavik.members.RequestParams;
import valsavik.members.UserMembershipInfo;
import valsavik.sharing.AccessErrorCode;
import valsavik.sharing.DeviceKeyRecord;
import valsavik.sharing.KeyRecord;
import valsavik.sharing.KeyRequestResult;
import valsavik.sharing.KeyRequestStatus;
import valsavik.sharing.MemberActionError;
import valsavik.sharing.MemberInfo;
import valsavik.sharing.MemberKeys;
import valsavik.sharing.PinStatus;
import valsavik.sharing.RequestBatch;
import valsavik.sharing.SharedFolderKey;
import valsavik.sharing.SharedFolderKeyRequest;
import valsavik.sharing.SharedFolderKeys;
import valsavik.sharing.SharedFolderMembers;
import valsavik.usersharing.SharingClient;
import valsavik.userinfo.V2PlatformParams;
import app.alrero.Assignment;
import app.alrero.AssignmentList;
import app.alrero.AssignmentStatus;
import app.alrero.ErrorResponse;
import valsavik.team.FullAccount;
import valsavik.team.Name;
import valsavik.team.UsersClient;

/**
 * The handlers of StandInServer, each on the route types' own serializers.
 */
final class Routes {
    private Routes() {
    }

    /** The account's features: enabled, with its passwords namespace and the free plan's limits. */
    static AccountStatus accountStatus(StandInServer server, StandInServer.Account account) {
        return new AccountStatus(account.ineligibility != null ? Eligibility.ofDisabled(account.ineligibility)
                : Eligibility.ofEnabled(new PasswordsPathRoot(account.passwordsNamespaceId)),
            account.accountId,
            new LimitSettings(UsageLimit.ofLimited(server.freeDeviceLimit), UsageLimit.ofLimited(server.freePasswordLimit),
                AccountSource.FREE),
            CheckoutOption.PAINTED_DOOR_INSTANCE);
    }

    static ShareFolderResult metadata(StandInServer.StoredFile file) {
        return new ShareFolderResult(file.path.substring(file.path.lastIndexOf('/') + 1), file.path, file.rev, file.bytes.length);
    }

    /** The files written at or after a position of the namespace's change log. */
    static Result page(StandInServer.Namespace namespace, int from) {
        List<ShareFolderResult> entries = new ArrayList<ShareFolderResult>();
        for (String path : new LinkedHashSet<String>(namespace.changes.subList(from, namespace.changes.size()))) {
            StandInServer.StoredFile file = namespace.files.get(path);
            if (file != null) {
                entries.add(metadata(file));
            }
        }
        return new Result(entries, namespace.id + ":" + namespace.changes.size(), false);
    }

    /** The change-log position a cursor names, or -1 if it names none of this server. */
    static int position(StandInServer.Namespace namespace, String cursor) {
        int colon = cursor.lastIndexOf(':');
        try {
            int position = colon < 0 ? -1 : Integer.parseInt(cursor.substring(colon + 1));
            return position <= namespace.changes.size() ? position : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static StandInServer.Namespace cursorNamespace(StandInServer server, String cursor) {
        int colon = cursor.lastIndexOf(':');
        return server.namespace(colon < 0 ? cursor : cursor.substring(0, colon));
    }

    /** The folder as its member sees it; only its owner sees the key requests. */
    static SharedFolderInfo info(StandInServer.SharedFolder folder, String accountId) {
        return new SharedFolderInfo(folder.id, folder.name, folder.members.get(accountId), folder.folderId, folder.keyVersion,
            folder.ownerId.equals(accountId) ? new ArrayList<KeyRecord>(folder.keyRequests) : new ArrayList<KeyRecord>());
    }

    static FolderSharingResult listing(StandInServer server, StandInServer.Call call, Result page) {
        List<SharedFolderInfo> folders = new ArrayList<SharedFolderInfo>();
        for (StandInServer.SharedFolder folder : server.sharedFolders.values()) {
            if (folder.members.containsKey(call.account.accountId)) {
                folders.add(info(folder, call.account.accountId));
            }
        }
        return new FolderSharingResult(page, call.account.emailVerified
            ? KeyVerificationResult.success(folders) : KeyVerificationResult.NOT_VERIFIED);
    }

    /** Marks a change for every member of the folder. */
    static void touchMembers(StandInServer server, StandInServer.SharedFolder folder) {
        for (String accountId : folder.members.keySet()) {
            StandInServer.Account account = server.findAccount(accountId);
            if (account != null) {
                server.touch(account);
            }
        }
    }

    /** The device asking: the one that enrolled with the call's token, else the account's latest enrolled one. */
    static StandInServer.Device device(StandInServer server, StandInServer.Call call) {
        StandInServer.Device enrolled = server.deviceOfToken.get(call.token);
        return enrolled != null && call.account.devices.containsValue(enrolled) ? enrolled : device(call.account);
    }

    static StandInServer.Device device(StandInServer.Account account) {
        StandInServer.Device last = null;
        for (StandInServer.Device d : account.devices.values()) {
            last = d;
        }
        return last;
    }

    static Name name(StandInServer.Account account) {
        String displayName = account.displayName == null ? "" : account.displayName;
        return new Name(displayName, displayName.substring(displayName.lastIndexOf(' ') + 1));
    }

    static void register(final StandInServer server) {
        // Asked with the user's token (signed-in gates) and with the app key (no-auth gates): the answer is the same.
        server.userOrAppRpc("2/alrero_servicer/get_assignments", app.alrero.RequestParams.Serializer.INSTANCE, AssignmentList.Serializer.INSTANCE,
            ErrorResponse.Serializer.INSTANCE, new StandInServer.Handler<app.alrero.RequestParams, AssignmentList>() {
                public AssignmentList handle(StandInServer.Call call, app.alrero.RequestParams arg) {
                    List<Assignment> assignments = new ArrayList<Assignment>();
                    for (Map.Entry<String, String> e : server.assignments.entrySet()) {
                        assignments.add(new Assignment(e.getKey(), e.getValue(), null, AssignmentStatus.GET_ASSIGNMENT_STATUS_SUCCESS));
                    }
                    return new AssignmentList(assignments);
                }
            });

        // The caller shares with one member by email: a new folder, the caller its owner and the member a viewer; the
        // answer carries the member's device keys, to which the caller seals the folder key.
        server.rpc("2/passwords/sharing/mvp_create", MemberInfo.Serializer.INSTANCE, SharedFolderKeys.Serializer.INSTANCE,
            AccessErrorCode.Serializer.INSTANCE, new StandInServer.Handler<MemberInfo, SharedFolderKeys>() {
                public SharedFolderKeys handle(StandInServer.Call call, MemberInfo arg) throws StandInServer.RouteError {
                    if (call.account.devices.isEmpty()) {
                        throw new StandInServer.RouteError(AccessErrorCode.NOT_ENROLLED, null);
                    }
                    if (arg.member.tag() != Member.Tag.EMAIL) {
                        throw new StandInServer.RouteError(AccessErrorCode.MEMBER_SELECTOR_NOT_SUPPORTED, null);
                    }
                    StandInServer.Account recipient = server.account(arg.member.getEmailValue());
                    if (recipient == null || recipient == call.account) {
                        throw new StandInServer.RouteError(AccessErrorCode.INVALID_RECIPIENT, null);
                    }
                    if (!recipient.emailVerified) {
                        throw new StandInServer.RouteError(AccessErrorCode.NOT_VERIFIED, null);
                    }
                    synchronized (server) {
                        StandInServer.SharedFolder folder = new StandInServer.SharedFolder(
                            String.valueOf(1000000 + new java.util.Random().nextInt(9000000)), "Shared", call.account.accountId);
                        folder.members.put(call.account.accountId, AccessLevel.OWNER);
                        folder.members.put(recipient.accountId, AccessLevel.VIEWER);
                        server.sharedFolders.put(folder.id, folder);
                        List<DeviceKeyRecord> keys = new ArrayList<DeviceKeyRecord>();
                        for (StandInServer.Device d : recipient.devices.values()) {
                            keys.add(new DeviceKeyRecord(d.hid, d.publicKey));
                        }
                        List<MemberKeys> keyInfo = new ArrayList<MemberKeys>();
                        keyInfo.add(new MemberKeys(Member.fromEmail(recipient.email), keys));
                        touchMembers(server, folder);
                        return new SharedFolderKeys(info(folder, call.account.accountId), keyInfo);
                    }
                }
            });

        // The owner removes members; a member may remove only itself (leaving).
        server.rpc("2/passwords/sharing/remove_members", SharedFolderMembers.SharedFolderMembersSerializer.INSTANCE,
            StoneSerializers.void_(), MemberActionError.MemberActionErrorSerializer.INSTANCE,
            new StandInServer.Handler<SharedFolderMembers, Void>() {
                public Void handle(StandInServer.Call call, SharedFolderMembers arg) throws StandInServer.RouteError {
                    synchronized (server) {
                        StandInServer.SharedFolder folder = server.sharedFolders.get(arg.sharedFolderId);
                        if (folder == null || !folder.members.containsKey(call.account.accountId)) {
                            throw new StandInServer.RouteError(MemberActionError.INCORRECT_SHARED_FOLDER_ID, null);
                        }
                        List<String> removed = new ArrayList<String>();
                        for (Member member : arg.members) {
                            StandInServer.Account account = server.findAccount(member.tag() == Member.Tag.EMAIL
                                ? member.getEmailValue() : member.tag() == Member.Tag.DROPBOX_ID ? member.getDropboxIdValue() : "");
                            if (account == null) {
                                throw new StandInServer.RouteError(MemberActionError.MEMBER_SELECTOR_NOT_SUPPORTED, null);
                            }
                            if (!folder.ownerId.equals(call.account.accountId) && account != call.account) {
                                throw new StandInServer.RouteError(MemberActionError.PERMISSION_DENIED, null);
                            }
                            removed.add(account.accountId);
                        }
                        touchMembers(server, folder);
                        folder.members.keySet().removeAll(removed);
                        return null;
                    }
                }
            });

        // The caller's device asks for the keys of shared folders it belongs to; with none it learns only its id.
        server.rpc("2/passwords/sharing/request_sharing_keys", RequestBatch.RequestBatchSerializer.INSTANCE,
            KeyRequestResult.Serializer.INSTANCE, PinStatus.PinStatusSerializer.INSTANCE,
            new StandInServer.Handler<RequestBatch, KeyRequestResult>() {
                public KeyRequestResult handle(StandInServer.Call call, RequestBatch arg) throws StandInServer.RouteError {
                    StandInServer.Device device = device(server, call);
                    if (device == null) {
                        throw new StandInServer.RouteError(PinStatus.NOT_ENROLLED, null);
                    }
                    List<SharedFolderKeyRequest> results = new ArrayList<SharedFolderKeyRequest>();
                    synchronized (server) {
                        for (SharedFolderKey request : arg.requests) {
                            StandInServer.SharedFolder folder = server.sharedFolders.get(request.sharedFolderId);
                            if (folder == null || !folder.members.containsKey(call.account.accountId)) {
                                results.add(new SharedFolderKeyRequest(request.sharedFolderId, KeyRequestStatus.OTHER));
                                continue;
                            }
                            folder.keyRequests.add(new KeyRecord(new DeviceKeyRecord(device.hid, device.publicKey), request.keyVersion));
                            results.add(new SharedFolderKeyRequest(request.sharedFolderId, KeyRequestStatus.REQUESTED));
                            touchMembers(server, folder);
                        }
                    }
                    return new KeyRequestResult(results, device.hid);
                }
            });

        server.rpc("2/sharing/list_folder_members", SharingClient.SHARED_FOLDER_ID_ARG, RequestParams.Serializer.INSTANCE,
            StoneSerializers.void_(), new StandInServer.Handler<String, RequestParams>() {
                public RequestParams handle(StandInServer.Call call, String sharedFolderId) throws StandInServer.RouteError {
                    synchronized (server) {
                        StandInServer.SharedFolder folder = server.sharedFolders.get(sharedFolderId);
                        if (folder == null || !folder.members.containsKey(call.account.accountId)) {
                            throw new StandInServer.RouteError(null, "access_error/invalid_id/");
                        }
                        // The handler reads only the folder id, so every member comes back in one
                        // answer. The public list_folder_members route takes a limit, 1000 by
                        // default, and pages past it with a cursor.
                        List<UserMembershipInfo> users = new ArrayList<UserMembershipInfo>();
                        for (Map.Entry<String, AccessLevel> e : folder.members.entrySet()) {
                            StandInServer.Account account = server.findAccount(e.getKey());
                            users.add(new UserMembershipInfo(e.getValue(), new V2PlatformParams(account.accountId, account.email,
                                account.displayName == null ? "" : account.displayName)));
                        }
                        return new RequestParams(users, new ArrayList<InviteeMembershipInfo>());
                    }
                }
            });

        // Accounts are those signed in (email and name from the sign-in setting); they are paired with no other.
        server.rpc("2/users/get_current_account", StoneSerializers.void_(), FullAccount.Serializer.INSTANCE,
            StoneSerializers.void_(), new StandInServer.Handler<Void, FullAccount>() {
                public FullAccount handle(StandInServer.Call call, Void arg) {
                    StandInServer.Account account = call.account;
                    return new FullAccount(account.accountId, account.userId, account.email, name(account), null, false);
                }
            });

        server.rpc("2/users/get_account", UsersClient.ACCOUNT_ID_ARG, AccountInfo.Serializer.INSTANCE,
            StoneSerializers.void_(), new StandInServer.Handler<String, AccountInfo>() {
                public AccountInfo handle(StandInServer.Call call, String accountId) throws StandInServer.RouteError {
                    StandInServer.Account account = server.findAccount(accountId);
                    if (account == null) {
                        throw new StandInServer.RouteError(null, "no_account");
                    }
                    return new AccountInfo(account.accountId, account.email, name(account), null, account.emailVerified);
                }
            });

        // Add fails on an existing file, update on another revision than the file's: both are a write conflict.
        server.content("2/passwords/upload", UploadArg.Serializer.INSTANCE, ShareFolderResult.Serializer.INSTANCE,
            KeyUploadError.Serializer.INSTANCE, new StandInServer.ContentHandler<UploadArg, ShareFolderResult>() {
                public StandInServer.Content<ShareFolderResult> handle(StandInServer.Call call, UploadArg arg, byte[] body)
                        throws StandInServer.RouteError {
                    if (call.account.devices.isEmpty()) {
                        throw new StandInServer.RouteError(KeyUploadError.notEnrolled, null);
                    }
                    if (!call.account.emailVerified) {
                        throw new StandInServer.RouteError(KeyUploadError.notVerified, null);
                    }
                    synchronized (server) {
                        StandInServer.Namespace namespace = server.namespace(call.namespaceId);
                        StandInServer.StoredFile existing = namespace.files.get(arg.path);
                        boolean conflict = arg.mode.tag() == WriteMode.Tag.ADD ? existing != null
                            : arg.mode.tag() == WriteMode.Tag.UPDATE && (existing == null || !existing.rev.equals(arg.mode.getUpdateValue()));
                        if (conflict) {
                            throw new StandInServer.RouteError(KeyUploadError.uploadError(UploadErrorInfo.path(
                                new UploadWriteFailed(WriteError.CONFLICT))), "path/conflict/file/");
                        }
                        StandInServer.StoredFile file = server.write(namespace, arg.path, body);
                        if (server.sharedFolders.containsKey(namespace.id)) {
                            touchMembers(server, server.sharedFolders.get(namespace.id));
                        }
                        return new StandInServer.Content<ShareFolderResult>(metadata(file), null);
                    }
                }
            });

        server.content("2/passwords/download", ListMembersArg.Serializer.INSTANCE, ShareFolderResult.Serializer.INSTANCE,
            KeyEnrollmentError.Serializer.INSTANCE, new StandInServer.ContentHandler<ListMembersArg, ShareFolderResult>() {
                public StandInServer.Content<ShareFolderResult> handle(StandInServer.Call call, ListMembersArg arg, byte[] body)
                        throws StandInServer.RouteError {
                    if (call.account.devices.isEmpty()) {
                        throw new StandInServer.RouteError(KeyEnrollmentError.notEnrolled, null);
                    }
                    synchronized (server) {
                        StandInServer.StoredFile file = server.namespace(call.namespaceId).files.get(arg.path);
                        if (file == null || arg.rev != null && !arg.rev.equals(file.rev)) {
                            throw new StandInServer.RouteError(KeyEnrollmentError.downloadError(DownloadErrorInfo.NOT_FOUND), "path/not_found/");
                        }
                        return new StandInServer.Content<ShareFolderResult>(metadata(file), file.bytes);
                    }
                }
            });

        server.rpc("2/passwords/list_folders", StoneSerializers.void_(), FolderSharingResult.Serializer.instance,
            ListFolderErrorUnion.Serializer.instance, new StandInServer.Handler<Void, FolderSharingResult>() {
                public FolderSharingResult handle(StandInServer.Call call, Void arg) throws StandInServer.RouteError {
                    if (call.account.devices.isEmpty()) {
                        throw new StandInServer.RouteError(ListFolderErrorUnion.notEnrolled, null);
                    }
                    synchronized (server) {
                        return listing(server, call, page(server.namespace(call.namespaceId), 0));
                    }
                }
            });

        server.rpc("2/passwords/list_folders/continue", ListFoldersContinueArg.Serializer.INSTANCE,
            FolderSharingResult.Serializer.instance, ContinueErrorUnion.Serializer.instance,
            new StandInServer.Handler<ListFoldersContinueArg, FolderSharingResult>() {
                public FolderSharingResult handle(StandInServer.Call call, ListFoldersContinueArg arg) throws StandInServer.RouteError {
                    synchronized (server) {
                        StandInServer.Namespace namespace = server.namespace(call.namespaceId);
                        int from = arg.cursor.startsWith(namespace.id + ":") ? position(namespace, arg.cursor) : -1;
                        if (from < 0) {
                            throw new StandInServer.RouteError(ContinueErrorUnion.ofContinueError(ListFolderContinueError.RESET), "reset/");
                        }
                        return listing(server, call, page(namespace, from));
                    }
                }
            });

        server.rpc("2/passwords/list_folders/get_latest_cursor", StoneSerializers.void_(), LatestCursorResult.Serializer.INSTANCE,
            ListFolderErrorUnion.Serializer.instance, new StandInServer.Handler<Void, LatestCursorResult>() {
                public LatestCursorResult handle(StandInServer.Call call, Void arg) {
                    synchronized (server) {
                        StandInServer.Namespace namespace = server.namespace(call.namespaceId);
                        return new LatestCursorResult(namespace.id + ":" + namespace.changes.size());
                    }
                }
            });

        // Answers at once when the namespace changed past the cursor, else after the server's long-poll time.
        server.openRpc("2/files/list_folder/longpoll", ListFoldersContinueArg.Serializer.INSTANCE,
            ListFolderLongpollResult.Serializer.INSTANCE, StoneSerializers.void_(),
            new StandInServer.Handler<ListFoldersContinueArg, ListFolderLongpollResult>() {
                public ListFolderLongpollResult handle(StandInServer.Call call, ListFoldersContinueArg arg) {
                    StandInServer.Namespace namespace = cursorNamespace(server, arg.cursor);
                    int from = position(namespace, arg.cursor);
                    try {
                        // A cursor that names no position on this server answers changes true at
                        // once. The public longpoll route instead answers an invalidated cursor
                        // with a reset error. The backoff, which the public route may set, is
                        // always null here.
                        return new ListFolderLongpollResult(from < 0 || server.awaitChange(namespace, from), null);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return new ListFolderLongpollResult(false, null);
                    }
                }
            });

        // An enrolled device sends its keys to a device that asked to enroll; the server keeps only that it did.
        server.rpc("2/passwords/transmit_keys", TransmitKeysRequest.TransmitKeysRequestSerializer.instance,
            TransmitKeysResult.Serializer.INSTANCE, DeviceError.DeviceErrorSerializer.INSTANCE,
            new StandInServer.Handler<TransmitKeysRequest, TransmitKeysResult>() {
                public TransmitKeysResult handle(StandInServer.Call call, TransmitKeysRequest arg) {
                    synchronized (call.account) {
                        if (!call.account.devices.containsKey(arg.enrollingDeviceId)) {
                            return new TransmitKeysResult(UploadResult.OTHER, "Unknown device.");
                        }
                        call.account.keysTransmittedTo.add(arg.enrollingDeviceId);
                        call.account.keyStatesTransmitted.put(arg.enrollingDeviceId, arg.transmitKeyState);
                        return new TransmitKeysResult(UploadResult.SUCCESS, null);
                    }
                }
            });

        // Drops the account's devices, keyset and passwords files.
        server.rpc("2/passwords/reset_account", StoneSerializers.void_(), RemovalCounts.Serializer.INSTANCE,
            AccountStateError.Serializer.INSTANCE, new StandInServer.Handler<Void, RemovalCounts>() {
                public RemovalCounts handle(StandInServer.Call call, Void arg) {
                    synchronized (server) {
                        StandInServer.Namespace namespace = server.namespace(call.account.passwordsNamespaceId);
                        int files = namespace.files.size();
                        namespace.files.clear();
                        namespace.changes.add("");
                        synchronized (call.account) {
                            call.account.devices.clear();
                            call.account.activeKeysetName = null;
                        }
                        server.notifyAll();
                        return new RemovalCounts(0, 0, files);
                    }
                }
            });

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
                            // The answer lists the account's other devices: the app counts them as such.
                            if (info.deviceInfo != null && d.deviceId.equals(info.deviceInfo.deviceId)) continue;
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
                        if (account.clientDeprecated) {
                            throw new StandInServer.RouteError(SetupError.deprecation(new valsavik.sharing.ExperimentStatus()), "Update the app.");
                        }
                        if (!account.emailVerified) {
                            throw new StandInServer.RouteError(SetupError.NOT_VERIFIED_VALUE, "Verify your email first.");
                        }
                        if (account.sunset) {
                            throw new StandInServer.RouteError(SetupError.PASSWORDS_SUNSET_VALUE, "The vault has been discontinued.");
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
                        server.deviceOfToken.put(call.token, device);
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
                    StandInServer.Device device = device(server, call);
                    synchronized (server) {
                        StandInServer.SharedFolder shared = server.sharedFolders.get(folder.shareFolderId);
                        if (shared != null && device != null) {
                            for (java.util.Iterator<KeyRecord> it = shared.keyRequests.iterator(); it.hasNext(); ) {
                                if (it.next().publicKeyInfo.deviceHid.equals(device.hid)) {
                                    it.remove();
                                }
                            }
                        }
                    }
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
