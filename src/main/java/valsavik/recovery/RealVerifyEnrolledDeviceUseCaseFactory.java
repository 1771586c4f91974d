/*
 * Builds RealVerifyEnrolledDeviceUseCase for Dagger from a keyset-file check and a folder-file
 * check. get() draws both from their providers, keyset first, and passes them to newInstance. The
 * static create wraps providers, and newInstance builds directly from values already in hand.
 */
package valsavik.recovery;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.recovery.RealVerifyEnrolledDeviceUseCase;
import io.valt.valtandroid.recovery.VerifyFolderFileUseCase;
import io.valt.valtandroid.recovery.VerifyKeysetFileUseCase;

public final class RealVerifyEnrolledDeviceUseCaseFactory implements Factory<RealVerifyEnrolledDeviceUseCase> {
    public final Provider<VerifyFolderFileUseCase> folderFileUseCaseProvider;
    public final Provider<VerifyKeysetFileUseCase> keysetUseCaseProvider;

    public RealVerifyEnrolledDeviceUseCaseFactory(Provider<VerifyKeysetFileUseCase> provider, Provider<VerifyFolderFileUseCase> provider2) {
        this.keysetUseCaseProvider = provider;
        this.folderFileUseCaseProvider = provider2;
    }

    public static RealVerifyEnrolledDeviceUseCaseFactory create(Provider<VerifyKeysetFileUseCase> provider, Provider<VerifyFolderFileUseCase> provider2) {
        return new RealVerifyEnrolledDeviceUseCaseFactory(provider, provider2);
    }

    public static RealVerifyEnrolledDeviceUseCase newInstance(VerifyKeysetFileUseCase verifyKeysetFileUseCase, VerifyFolderFileUseCase verifyFolderFileUseCase) {
        return new RealVerifyEnrolledDeviceUseCase(verifyKeysetFileUseCase, verifyFolderFileUseCase);
    }

    @Override // javax.inject.Provider
    public RealVerifyEnrolledDeviceUseCase get() {
        // Both providers are asked on each call, so sharing of the two use cases depends on their
        // own scoping.
        return newInstance(this.keysetUseCaseProvider.get(), this.folderFileUseCaseProvider.get());
    }
}
