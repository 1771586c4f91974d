package valsavik.sharing;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.passwords.ClientSideMetricBatchErrorException;
import com.dropbox.core.v2.passwords.EnrollDeviceErrorException;
import com.dropbox.core.v2.passwords.ListPasswordsFoldersContinueErrorException;
import com.dropbox.core.v2.passwords.ListPasswordsFoldersErrorException;
import com.dropbox.core.v2.passwords.PasswordsDownloadErrorException;
import com.dropbox.core.v2.passwords.ReportAppInfoErrorException;
import com.dropbox.core.v2.passwords.ResetAccountErrorException;
import com.dropbox.core.v2.passwords.SendEmailErrorException;
import com.dropbox.core.v2.passwords.SharingMvpCreateErrorException;
import com.dropbox.core.v2.passwords.SharingRemoveMembersErrorException;
import com.dropbox.core.v2.passwords.SharingRequestSharingKeysErrorException;
import com.dropbox.core.v2.passwords.TransmitKeysErrorException;

import java.util.List;

/**
 * Each endpoint pairs an argument serializer, a result serializer and an error serializer; the
 * error cast in each catch must match the error serializer.
 */
public class PasswordsClient {

    public final com.dropbox.core.v2.DbxRawClientV2 transport;

    public PasswordsClient(com.dropbox.core.v2.DbxRawClientV2 transport) {
        this.transport = transport;
    }

    /**
     * Transmits keys.
     *
     * @param arg    The request parameters.
     * @throws TransmitKeysErrorException If the endpoint returns an error.
     */
    public TransmitKeysResult transmitKeys(TransmitKeysRequest arg) {
        // DbxWrappedException is turned into a typed endpoint exception; all throwables then leave
        // unchecked via sneakyThrow.
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/transmit_keys",
                    arg,
                    false,
                    TransmitKeysRequest.TransmitKeysRequestSerializer.instance,
                    TransmitKeysResult.Serializer.INSTANCE,
                    DeviceError.DeviceErrorSerializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new TransmitKeysErrorException("2/passwords/transmit_keys",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (DeviceError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Transmits keys.
     *
     * @param clientTsMsUtc  The client timestamp of this request.
     * @param enrollingDeviceId  Device ID of the enrolling device.
     * @param transmitKeyState  The key transmission state.
     * @param enrollAction  Must not be {@code null}.
     * @throws TransmitKeysErrorException If the endpoint returns an error.
     */
    public TransmitKeysResult transmitKeysWithAction(long clientTsMsUtc,
                                                     String enrollingDeviceId, AccessPolicy transmitKeyState, PinAction enrollAction) {
        // Checked here before building the request; the other arguments are passed through as
        // given.
        if (enrollAction == null) {
            throw new IllegalArgumentException("Required value for 'enrollAction' is null");
        }
        TransmitKeysRequest arg = new TransmitKeysRequest(clientTsMsUtc,
            enrollingDeviceId,
            transmitKeyState,
            enrollAction);
        return transmitKeys(arg);
    }

    /**
     * Upload passwords.
     *
     * @param arg    The request parameters.
     * @return A request object for the endpoint.
     */
    public PasswordsUploadRequest upload(valsavik.prompts.UploadArg arg) {
        // Upload uses a different host from the RPC calls and only builds the request; nothing is
        // sent until the returned object is used.
        com.dropbox.core.http.HttpRequestor.Uploader _content = this.transport.uploadStyle(this.transport.getHost().getContent(),
            "2/passwords/upload",
            arg,
            false,
            valsavik.prompts.UploadArg.Serializer.INSTANCE);
        return new PasswordsUploadRequest(_content,
            this.transport.getUserId());
    }

    /**
     * Upload passwords.
     *
     * @param payload  The payload to upload.
     * @return A request builder for the endpoint.
     */
    public PasswordsUploadBuilder uploadBuilder(String payload) {
        valsavik.prompts.UploadArg.Builder b = valsavik.prompts.UploadArg.builder(payload);
        return new PasswordsUploadBuilder(this, b);
    }

    /**
     * Acknowledge that the key was transferred.
     *
     * @throws DbxApiException            If the endpoint returns an error.
     */
    public void ackKeyTransferred() {
        try {
            try {
                // Endpoint with no argument and no result: null is sent and the void serializer is
                // used for all three slots.
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/ack_key_transferred",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                // With no typed error, the raw error object is folded into the message text.
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"ack_key_transferred\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Download the password payload.
     *
     * @param arg    The request parameters.
     * @param headers  Extra request headers.
     * @throws NetworkIOException              If some I/O occurs when making the
     *     request.
     * @throws BadResponseException            If the server responds with an
     *     unreadable response.
     * @throws InvalidAccessTokenException      If the user's access token is
     *     invalid.
     * @throws RetryException                  If the request encounters a
     *     retriable error.
     * @throws PasswordsDownloadErrorException If the endpoint returns an error.
     * @return A downloader for the endpoint.
     */
    public com.dropbox.core.DbxDownloader<valsavik.prompts.ShareFolderResult> download(
          valsavik.prompts.ListMembersArg arg,
          List<com.dropbox.core.http.HttpRequestor.Header> headers
    ) throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException,
          PasswordsDownloadErrorException {
        // Unlike the RPC methods, this method declares its checked exceptions and has no
        // sneakyThrow wrapper, so they propagate as declared.
        try {
            return this.transport.downloadStyle(this.transport.getHost().getContent(),
                "2/passwords/download",
                arg,
                false,
                headers,
                valsavik.prompts.ListMembersArg.Serializer.INSTANCE,
                valsavik.prompts.ShareFolderResult.Serializer.INSTANCE,
                KeyEnrollmentError.Serializer.INSTANCE);
        } catch (DbxWrappedException ex) {
            throw new PasswordsDownloadErrorException("2/passwords/download",
                  ex.getRequestId(),
                  ex.getUserMessage(),
                  (KeyEnrollmentError) ex.getErrorValue());
        }
    }

    /**
     * Download the password payload.
     *
     * @param payloadId  The id of the payload to download.
     * @return A request builder for the endpoint.
     */
    public MembersListRequest downloadBuilder(String payloadId) {
        return new MembersListRequest(this,
            payloadId);
    }

    /**
     * Enrolls this device.
     *
     * @param arg    The request parameters.
     * @throws EnrollDeviceErrorException If the endpoint returns an error.
     */
    public EnrollmentStatus enrollDevice(EnrollDeviceRequest arg) {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/enroll_device",
                    arg,
                    false,
                    EnrollDeviceRequest.Serializer.INSTANCE,
                    EnrollmentStatus.EnrollmentStatusSerializer.instance,
                    SetupError.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new EnrollDeviceErrorException("2/passwords/enroll_device",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (SetupError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Enrolls this device.
     *
     * @param devicePublicKey  The public key of the device.
     * @param clientTsMsUtc  The client timestamp of this request.
     * @param appVersion  The version of the app.
     * @param platform  The platform of the app.
     * @param platformVersion  The version of the platform.
     * @param deviceId  The ID of the enrolling device.
     * @param deviceName  The name of the enrolling device.
     * @return A request builder for the endpoint.
     */
    public ApiCall enrollDeviceBuilder(String devicePublicKey, long clientTsMsUtc,
                                       String appVersion, String platform, String platformVersion, String deviceId,
                                       String deviceName) {
        EnrollDeviceRequest.Builder b = EnrollDeviceRequest.builder(devicePublicKey,
            clientTsMsUtc,
            appVersion,
            platform,
            platformVersion,
            deviceId,
            deviceName);
        return new ApiCall(this, b);
    }

    /**
     * Enters the freemium unlimited trial for the account.
     *
     * @throws NetworkIOException         If some I/O occurs when making the request.
     * @throws BadResponseException       If the server responds with an unreadable
     *     response.
     * @throws InvalidAccessTokenException If the user's access token is invalid.
     * @throws DbxApiException            If the endpoint returns an error.
     */
    public void enterFreemiumUnlimitedTrial() throws BadResponseException, DbxApiException,
          InvalidAccessTokenException, NetworkIOException, RetryException {
        try {
            // Also declares its checked exceptions, so no sneakyThrow wrapper is used.
            this.transport.rpcStyle(this.transport.getHost().getApi(),
                "2/passwords/enter_freemium_unlimited_trial",
                null,
                false,
                com.dropbox.core.stone.StoneSerializers.void_(),
                com.dropbox.core.stone.StoneSerializers.void_(),
                com.dropbox.core.stone.StoneSerializers.void_());
        } catch (DbxWrappedException ex) {
            throw new DbxApiException(ex.getRequestId(),
                ex.getUserMessage(),
                "Unexpected error response for \"enter_freemium_unlimited_trial\":"
                + ex.getErrorValue());
        }
    }

    /**
     * Gets the features for the account.
     *
     * @throws DbxApiException            If the endpoint returns an error.
     */
    public AccountStatus getFeaturesV2() {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/get_features_v2",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    AccountStatus.AccountStatusSerializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"get_features_v2\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Retrieve all password folders.
     *
     * @throws ListPasswordsFoldersErrorException If the endpoint returns an
     *     error.
     */
    public FolderSharingResult listFolders() {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/list_folders",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    FolderSharingResult.Serializer.instance,
                    ListFolderErrorUnion.Serializer.instance);
            } catch (DbxWrappedException ex) {
                throw new ListPasswordsFoldersErrorException("2/passwords/list_folders",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (ListFolderErrorUnion) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Continues listing password folders from a cursor returned by
     * {@link #listFolders()} or a previous continue call.
     *
     * @param arg    The request parameters.
     * @throws ListPasswordsFoldersContinueErrorException If the endpoint
     *     returns an error.
     */
    public FolderSharingResult listFoldersContinue(ListFoldersContinueArg arg) {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/list_folders/continue",
                    arg,
                    false,
                    ListFoldersContinueArg.Serializer.INSTANCE,
                    FolderSharingResult.Serializer.instance,
                    ContinueErrorUnion.Serializer.instance);
            } catch (DbxWrappedException ex) {
                throw new ListPasswordsFoldersContinueErrorException("2/passwords/list_folders/continue",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (ContinueErrorUnion) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Continues listing password folders from a cursor returned by
     * {@link #listFolders()} or a previous continue call.
     *
     * @param cursor The cursor returned by your last call to {@link
     *     #listFolders} or {@link #listFoldersContinue}.
     * @throws ListPasswordsFoldersContinueErrorException If the endpoint
     *     returns an error.
     */
    public FolderSharingResult listFoldersContinue(String cursor) {
        // A null cursor is passed straight to ListFoldersContinueArg, which decides whether to
        // accept it.
        ListFoldersContinueArg arg = new ListFoldersContinueArg(cursor);
        return listFoldersContinue(arg);
    }

    /**
     * Get the latest cursor for the password folder list.
     *
     * @throws ListPasswordsFoldersErrorException If the endpoint returns an
     *     error.
     */
    public LatestCursorResult getLatestCursor() {
        try {
            try {
                // Shares the list_folders error type, so callers see the same exception for both
                // endpoints.
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/list_folders/get_latest_cursor",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    LatestCursorResult.Serializer.INSTANCE,
                    ListFolderErrorUnion.Serializer.instance);
            } catch (DbxWrappedException ex) {
                throw new ListPasswordsFoldersErrorException("2/passwords/list_folders/get_latest_cursor",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (ListFolderErrorUnion) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reports app info.
     *
     * @param arg    The request parameters.
     * @throws ReportAppInfoErrorException If the endpoint returns an error.
     */
    public DeviceFeatureResult reportAppInfo(ClientInfo arg) {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/report_app_info",
                    arg,
                    false,
                    ClientInfo.Serializer.INSTANCE,
                    DeviceFeatureResult.Serializer.INSTANCE,
                    DeprecationStatus.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new ReportAppInfoErrorException("2/passwords/report_app_info",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (DeprecationStatus) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reports app info.
     *
     * @param device  The device information.
     * @param appVersion  The version of the app.
     * @param isBiometricConfigured  Whether biometrics are configured.
     * @param isPasscodeConfigured  Whether a passcode is configured.
     * @return A request builder for the endpoint.
     */
    public ClientInfoRequestBuilder reportAppInfoBuilder(app.device2.DeviceInfo device,
                                                         String appVersion, boolean isBiometricConfigured, boolean isPasscodeConfigured) {
        ClientInfo.ClientInfoBuilder b = ClientInfo.builder(device,
            appVersion,
            isBiometricConfigured,
            isPasscodeConfigured);
        return new ClientInfoRequestBuilder(this, b);
    }

    /**
     * Log client metrics.
     *
     * @param arg    The request parameters.
     * @throws ClientSideMetricBatchErrorException If the endpoint returns an
     *     error.
     */
    public void reportClientMetricBatch(ClientMetricBatch arg) {
        try {
            try {
                // The batch is already validated by its constructor, so a bad platform fails
                // before any request is made.
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/report_client_metric_batch",
                    arg,
                    false,
                    ClientMetricBatch.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    MetricError.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new ClientSideMetricBatchErrorException("2/passwords/report_client_metric_batch",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (MetricError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Log client metrics.
     *
     * @param clientMetrics  Must not be {@code null}.
     * @param platform  Must not be {@code null}. Must
     *     match pattern "windows&#124;mac&#124;ios&#124;android&#124;chrome&#124;edge&#124;firefox&#124;safari".
     * @param appVersion  Must not be {@code null}.
     * @throws ClientSideMetricBatchErrorException If the endpoint returns an
     *     error.
     */
    public void reportClientMetricBatch(List<SyncTimingStats> clientMetrics, String platform,
                                        String appVersion) {
        // Throws IllegalArgumentException for a null list, a null item, a null version or a
        // platform outside the allowed set.
        ClientMetricBatch arg = new ClientMetricBatch(clientMetrics,
            platform,
            appVersion);
        reportClientMetricBatch(arg);
    }

    /**
     * Resets the passwords account.
     *
     * @throws ResetAccountErrorException If the endpoint returns an error.
     */
    public RemovalCounts resetAccount() {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/reset_account",
                    null,
                    false,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    RemovalCounts.Serializer.INSTANCE,
                    AccountStateError.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new ResetAccountErrorException("2/passwords/reset_account",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (AccountStateError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends email campaigns.
     *
     * @param arg    The request parameters.
     * @throws SendEmailErrorException    If the endpoint returns an error.
     */
    public void sendEmailCampaign(ClientBuildInfo arg) {
        try {
            try {
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/send_email_campaign",
                    arg,
                    false,
                    ClientBuildInfo.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    HostErrorKind.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                // The error payload is decoded by HostErrorKind.Serializer; unknown kinds arrive
                // as OTHER.
                throw new SendEmailErrorException("2/passwords/send_email_campaign",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (HostErrorKind) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends email campaigns.
     *
     * @param appVersion  The version of the app.
     * @param buildChannel  The app build channel.
     * @param campaign  The campaign.
     * @throws SendEmailErrorException    If the endpoint returns an error.
     */
    public void sendEmailCampaign(String appVersion, BuildChannel buildChannel,
                                  DeviceAction campaign) {
        ClientBuildInfo arg = new ClientBuildInfo(appVersion,
            buildChannel,
            campaign);
        sendEmailCampaign(arg);
    }

    /**
     * Acknowledge that the shared folder key was transferred.
     *
     * @param arg    The request parameters.
     * @throws DbxApiException            If the endpoint returns an error.
     */
    public void ackSharingKeyTransferred(SharedFolderId arg) {
        try {
            try {
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/sharing/ack_key_transferred",
                    arg,
                    false,
                    SharedFolderId.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    com.dropbox.core.stone.StoneSerializers.void_());
            } catch (DbxWrappedException ex) {
                throw new DbxApiException(ex.getRequestId(),
                    ex.getUserMessage(),
                    "Unexpected error response for \"sharing/ack_key_transferred\":"
                    + ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Acknowledge that the shared folder key was transferred.
     *
     * @param sharedFolderId  The id of the shared folder.
     * @throws DbxApiException            If the endpoint returns an error.
     */
    public void ackSharingKeyTransferred(String sharedFolderId) {
        SharedFolderId arg = new SharedFolderId(sharedFolderId);
        ackSharingKeyTransferred(arg);
    }

    /**
     * Creates a sharing.
     *
     * @param member    The member to create the sharing for.
     * @throws SharingMvpCreateErrorException If the endpoint returns an error.
     */
    public SharedFolderKeys sharingMvpCreate(valsavik.members.Member member) {
        // Wraps a single member in MemberInfo and delegates to the overload that sends the
        // request.
        MemberInfo arg = new MemberInfo(member);
        return sharingMvpCreate(arg);
    }

    /**
     * Creates a sharing.
     *
     * @param arg    The request parameters.
     * @throws SharingMvpCreateErrorException If the endpoint returns an error.
     */
    public SharedFolderKeys sharingMvpCreate(MemberInfo arg) {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/sharing/mvp_create",
                    arg,
                    false,
                    MemberInfo.Serializer.INSTANCE,
                    SharedFolderKeys.Serializer.INSTANCE,
                    AccessErrorCode.Serializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new SharingMvpCreateErrorException("2/passwords/sharing/mvp_create",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (AccessErrorCode) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Removes members from the shared folder.
     *
     * @param arg    The request parameters.
     * @throws SharingRemoveMembersErrorException If the endpoint returns an
     *     error.
     */
    public void removeSharingMembers(SharedFolderMembers arg) {
        try {
            try {
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/sharing/remove_members",
                    arg,
                    false,
                    SharedFolderMembers.SharedFolderMembersSerializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    MemberActionError.MemberActionErrorSerializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new SharingRemoveMembersErrorException("2/passwords/sharing/remove_members",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (MemberActionError) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Removes members from the shared folder.
     *
     * @param sfc  The shared folder.
     * @param removeMembers  Members to remove.
     * @throws SharingRemoveMembersErrorException If the endpoint returns an
     *     error.
     */
    public void removeSharingMembers(String sfc, List<valsavik.members.Member> removeMembers) {
        SharedFolderMembers arg = new SharedFolderMembers(sfc,
            removeMembers);
        removeSharingMembers(arg);
    }

    /**
     * Requests sharing keys for the given shared folders.
     *
     * @param arg    The request parameters.
     * @throws SharingRequestSharingKeysErrorException If the endpoint returns
     *     an error.
     */
    public KeyRequestResult requestSharingKeys(RequestBatch arg) {
        try {
            try {
                return this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/sharing/request_sharing_keys",
                    arg,
                    false,
                    RequestBatch.RequestBatchSerializer.INSTANCE,
                    KeyRequestResult.Serializer.INSTANCE,
                    PinStatus.PinStatusSerializer.INSTANCE);
            } catch (DbxWrappedException ex) {
                throw new SharingRequestSharingKeysErrorException("2/passwords/sharing/request_sharing_keys",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (PinStatus) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Requests sharing keys for the given shared folders.
     *
     * @param shareGroup  The shared folders to request keys for.
     * @throws SharingRequestSharingKeysErrorException If the endpoint returns
     *     an error.
     */
    public KeyRequestResult requestSharingKeys(List<SharedFolderKey> shareGroup) {
        RequestBatch arg = new RequestBatch(shareGroup);
        return requestSharingKeys(arg);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is rethrown unchanged; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
