package standin

import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.RateLimitException
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxAppClientV2
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.ccpa.GenerateCCPAEmailTokenErrorException
import com.dropbox.core.v2.files.WriteMode
import com.dropbox.core.v2.passwords.EnrollDeviceErrorException
import com.dropbox.core.v2.passwords.LogEventErrorException
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import standin.server.StandInServer
import app.alrero.AssignmentsClient
import app.alrero.RequestParams
import valsavik.ccpa.CcpaEmailTokenClient
import valsavik.ccpa.ErrorUnion
import valsavik.security.SecurityClient
import valsavik.members.Member
import valsavik.prompts.ShareFolderResult
import valsavik.sharing.AppEvent
import valsavik.sharing.EnrollDeviceRequest
import valsavik.sharing.EnrollmentKind
import valsavik.sharing.EnrollmentStatus
import valsavik.sharing.InvalidAccountReason
import valsavik.sharing.KeyUploadError
import valsavik.sharing.PasswordsClient
import valsavik.sharing.SetupError

class StandInServerTest {
    private val server = StandInServer().install()

    /**
     * Sets the system properties that name the account to sign in. These are global to the JVM and
     * stay set until the next signIn overwrites them. The token is then read back from the OAuth
     * helper, and assertNotNull fails at once if none came back.
     */
    private fun signIn(email: String, name: String): DbxClientV2 {
        System.setProperty("standin.account.email", email)
        System.setProperty("standin.account.name", name)
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        val token = Auth.getOAuth2Token()
        assertNotNull(token)
        return DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT)
    }

    @Test
    fun routeCallsRunThroughTheRouteClientsAndKeepServerState() {
        val client = signIn("ada@example.com", "Ada")
        // The raw client is shared by every route client built below, so revoking its token later
        // affects all of them.
        val raw = client.rawClient

        client.securitySettings().sendVerifyEmail()
        val account = server.account("ada@example.com")
        // One request to send a verification email results in exactly one recorded email on the
        // account.
        assertEquals(1, account.verifyEmailsSent.size)
        assertEquals("Ada", client.users().account.name.displayName)
        // The sharing feature's assignment must come back switched on.
        assertTrue(AssignmentsClient(raw).getAssignments(RequestParams.builder().build()).assignments
            .any { it.feature == "passwords_android_sharing" && it.variant == "ON" })

        val first = CcpaEmailTokenClient(raw).generateEmailToken()
        assertEquals(account.ccpaEmailToken, first.token)
        // Asking a second time returns the same token, and the server's copy on the account
        // matches it.
        assertEquals(first.token, CcpaEmailTokenClient(raw).generateEmailToken().token)

        // This client authenticates with an app key and secret and no user token, which is how
        // events are logged.
        val events = DbxAppClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), "app-key", "app-secret", DbxHost.DEFAULT)
            .passwords()
        events.logUserEvent(AppEvent.builder().setAccountId(account.accountId).setEventName("open").setPlatform("android").build())
        assertEquals("open", (server.loggedEvents.single() as AppEvent).eventName)
        try {
            // An event for an account id the server does not know is refused with the
            // invalid-account reason.
            events.logUserEvent(AppEvent.builder().setAccountId("dbid:unknown").setEventName("open").build())
            fail("an unknown account id is refused")
        } catch (e: LogEventErrorException) {
            assertEquals(InvalidAccountReason.INVALID_ACCOUNT_ID, e.errorValue)
        }

        // Revokes the token shared by all clients built on this raw client.
        client.auth().revokeToken()
        try {
            SecurityClient(raw).sendVerifyEmail()
            fail("a revoked token must be refused")
        } catch (e: InvalidAccessTokenException) {
            // The refused call left the count of sent emails at one.
            assertEquals(1, account.verifyEmailsSent.size)
        }
    }

    @Test
    fun routeErrorsAndRateLimitsComeBackAsTheirExceptions() {
        // Signs in with an empty display name, so the account has no name.
        val raw = signIn("nameless@example.com", "").rawClient
        try {
            CcpaEmailTokenClient(raw).generateEmailToken()
            fail("an account without a name has no token")
        } catch (e: GenerateCCPAEmailTokenErrorException) {
            assertEquals(ErrorUnion.MISSING_NAME, e.errorValue)
            // The error carries a user-facing message as well as its error value.
            assertTrue(e.userMessage!!.isNotEmpty())
        }

        // Rate-limits the next call, and the argument turns out to be seconds: 2 comes back as a
        // backoff of 2000 ms.
        server.rateLimitNextCall(2)
        try {
            SecurityClient(raw).sendVerifyEmail()
            fail("the call must be rate-limited")
        } catch (e: RateLimitException) {
            assertEquals(2000L, e.backoffMillis)
        }
    }

    /**
     * Enrols with fixed app and OS version fields, and names the device "Phone" followed by its
     * id.
     */
    private fun enroll(passwords: PasswordsClient, key: String, deviceId: String): EnrollmentStatus =
        passwords.enrollDevice(EnrollDeviceRequest.builder(key, 1L, "1.0", "android", "14", deviceId, "Phone $deviceId").build())

    @Test
    fun enrollmentKeepsDevicesPerAccountOnTheFreePlan() {
        val passwords = signIn("grace@example.com", "Grace").passwords()

        val first = enroll(passwords, "key-1", UUID.randomUUID().toString())
        // The first device of an account starts the keyset with an initial enrolment.
        assertEquals(EnrollmentKind.EnrollmentTag.INITIAL_ENROLLMENT, first.status.tag)
        val secondId = UUID.randomUUID().toString()
        val second = enroll(passwords, "key-2", secondId)
        // A second device asks to join the same keyset rather than starting a new one.
        assertEquals(EnrollmentKind.EnrollmentTag.DEVICE_REQUESTED, second.status.tag)
        assertEquals(first.activeKeysetName, second.activeKeysetName)
        // Enrolling the same device id again returns the hid it already has.
        assertEquals(second.deviceHid, enroll(passwords, "key-2", secondId).deviceHid)
        try {
            enroll(passwords, "", UUID.randomUUID().toString())
            fail("an empty device key is refused")
        } catch (e: EnrollDeviceErrorException) {
            assertEquals(SetupError.INVALID_DEVICE_KEY_VALUE, e.errorValue)
        }

        val status = passwords.featuresV2
        assertEquals(server.account("grace@example.com").passwordsNamespaceId,
            status.eligibility.let { valsavik.sharing.Eligibility.getEnabledValue(it).passwordsPathRoot })
        // The device limit reported matches the server's free-plan limit.
        assertEquals(server.freeDeviceLimit, status.quotaInfo.deviceLimit.value)
    }

    @Test
    fun filesUploadAndDownloadByRevisionThroughThePasswordsClient() {
        val passwords = signIn("hedy@example.com", "Hedy").passwords()
        enroll(passwords, "key-1", UUID.randomUUID().toString())
        // The cursor is taken before any upload, so continuing from it lists exactly the folder
        // uploaded afterwards.
        val cursor = passwords.latestCursor.cursor

        fun upload(mode: WriteMode, text: String): ShareFolderResult =
            passwords.uploadBuilder("/folders/f1").setMode(mode).uploadAndFinish(ByteArrayInputStream(text.toByteArray()))
        val first = upload(WriteMode.ADD, "one")
        // An update against the current revision succeeds and returns a new revision.
        val second = upload(WriteMode.update(first.rev), "two")
        try {
            // The first revision is no longer current, so this update is refused as a conflict.
            upload(WriteMode.update(first.rev), "stale")
            fail("an update on an old revision is a conflict")
        } catch (e: PasswordsUploadErrorException) {
            assertTrue(KeyUploadError.uploadErrorOf(e.errorValue).pathValue.reason.isConflict)
        }

        val out = ByteArrayOutputStream()
        // The download returns the latest revision and its contents, "two".
        assertEquals(second.rev, passwords.downloadBuilder("/folders/f1").download(out).rev)
        assertEquals("two", out.toString())
        assertEquals(listOf("/folders/f1"), passwords.listFoldersContinue(cursor).result.entries.map { it.path })
    }

    @Test
    fun aShareReachesTheRecipientsListing() {
        val owner = signIn("ann@example.com", "Ann")
        val recipient = signIn("bob@example.com", "Bob")
        enroll(owner.passwords(), "key-a", UUID.randomUUID().toString())
        // Both accounts enrol a device, because a share needs the recipient's device key.
        enroll(recipient.passwords(), "key-b", UUID.randomUUID().toString())

        val created = owner.passwords().sharingMvpCreate(Member.fromEmail("bob@example.com"))
        // The created share carries the recipient's enrolled public key, "key-b", for sealing the
        // folder key.
        assertEquals("key-b", created.keyInfoList.single().keys.single().publicKey)
        val folderId = created.sharedFolderInfo.sharedFolderId
        // The member list has the owner first and then the recipient.
        assertEquals(listOf("ann@example.com", "bob@example.com"),
            recipient.sharing().listMembers(folderId).members.map { it.user.email })
        // The recipient's folder listing shows the new shared folder among its verified devices.
        assertEquals(folderId, recipient.passwords().listFolders().sharingStatus.verifiedDevices
            .single().sharedFolderId)
    }
}
