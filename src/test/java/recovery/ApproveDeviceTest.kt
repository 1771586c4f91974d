package recovery

import android.app.Application
import android.util.Base64
import app.crypto.NativeSodium
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import io.valt.valtandroid.encryption.EncryptedBundle
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import valsavik.sharing.AccessPolicy
import valsavik.sharing.EncryptedKeyBundles
import valsavik.sharing.EncryptedPayload
import valsavik.sharing.EnrollDeviceRequest
import valsavik.sharing.PinAction
import valsavik.sharing.UploadResult

/**
 * The enrolled device encrypts the user key to the requester and sends it through transmit_keys;
 * the requester opens the first key bundle with its own secret key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApproveDeviceTest {
    private val server = StandInServer().install()
    private val crypto = SodiumCryptoService(SodiumWrapper(NativeSodium()))

    @Test
    fun theRequesterDecryptsTheGrantedUserKey() {
        System.setProperty("standin.account.email", "approve@example.com")
        System.setProperty("standin.account.name", "Approve")
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        val passwords = DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), Auth.getOAuth2Token(), DbxHost.DEFAULT).passwords()
        val approver = crypto.generateKeyPair()
        val requester = crypto.generateKeyPair()
        val requesterId = UUID.randomUUID().toString()
        fun enroll(key: ByteArray, id: String) = passwords.enrollDevice(EnrollDeviceRequest.builder(
            Base64.encodeToString(key, Base64.NO_WRAP), 1L, "1.0", "android", "14", id, "Phone $id").build())
        enroll(approver.publicKey.keyData, UUID.randomUUID().toString())
        enroll(requester.publicKey.keyData, requesterId)
        val userKey = crypto.generateMasterKey().bytes.copyOf(16)

        val box = crypto.encryptBox(approver.secretKey, requester.publicKey, userKey)
        val policy = AccessPolicy.grant(EncryptedKeyBundles(EncryptedPayload(box.base64EncryptedData, box.base64Nonce), EncryptedPayload("", "")))
        val result = passwords.transmitKeysWithAction(System.currentTimeMillis(), requesterId, policy, PinAction.ENROLL_DEVICE)
        assertEquals(UploadResult.SUCCESS, result.status())

        val received = server.account("approve@example.com").keyStatesTransmitted.getValue(requesterId).grantValue.encryptedUserKeyBundle
        val opened = crypto.decryptBox(requester.secretKey, approver.publicKey.keyData,
            EncryptedBundle(received.base64EncryptedData, received.base64Nonce))
        assertArrayEquals(userKey, opened)
    }
}
