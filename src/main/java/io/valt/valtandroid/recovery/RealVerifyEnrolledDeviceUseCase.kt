/*
 * Returns false when the keyset check yields null, and otherwise the main folder check's result; a
 * missing main folder identifier throws.
 */
package io.valt.valtandroid.recovery

public class RealVerifyEnrolledDeviceUseCase(
    private val verifyKeysetFile: VerifyKeysetFileUseCase,
    private val verifyFolderFile: VerifyFolderFileUseCase,
) : VerifyEnrolledDeviceUseCase {
    override suspend operator fun invoke(): Boolean {
        val keysetData = verifyKeysetFile() ?: return false

        return verifyFolderFile(keysetData, requireNotNull(keysetData.mainFolderIdentifier))
    }
}
