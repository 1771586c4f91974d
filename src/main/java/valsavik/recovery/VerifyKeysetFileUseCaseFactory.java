/*
 * Builds VerifyKeysetFileUseCase for Dagger from two SecurePreferences and a KeysetRepo. get()
 * draws each from its provider in constructor order and forwards them to newInstance. The two
 * SecurePreferences share a type, so their positions in the constructor, create, newInstance and
 * get must stay the same or they swap without a compile error.
 */
package valsavik.recovery;

import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.keyset.KeysetRepo;
import io.valt.valtandroid.recovery.VerifyKeysetFileUseCase;

public final class VerifyKeysetFileUseCaseFactory implements Factory<VerifyKeysetFileUseCase> {
    public final Provider<KeysetRepo> keysetRepoProvider;
    /**
     * Its SecurePreferences is passed first, ahead of keysetSourceBProvider's.
     */
    public final Provider<SecurePreferences> keysetSourceAProvider;
    public final Provider<SecurePreferences> keysetSourceBProvider;

    public VerifyKeysetFileUseCaseFactory(Provider<SecurePreferences> provider, Provider<SecurePreferences> provider2, Provider<KeysetRepo> provider3) {
        this.keysetSourceAProvider = provider;
        this.keysetSourceBProvider = provider2;
        this.keysetRepoProvider = provider3;
    }

    public static VerifyKeysetFileUseCaseFactory create(Provider<SecurePreferences> provider, Provider<SecurePreferences> provider2, Provider<KeysetRepo> provider3) {
        return new VerifyKeysetFileUseCaseFactory(provider, provider2, provider3);
    }

    public static VerifyKeysetFileUseCase newInstance(SecurePreferences securePreferences, SecurePreferences securePreferences2, KeysetRepo keysetRepo) {
        return new VerifyKeysetFileUseCase(securePreferences, securePreferences2, keysetRepo);
    }

    @Override // javax.inject.Provider
    public VerifyKeysetFileUseCase get() {
        // Each provider is asked once per call, giving one new use case per get().
        return newInstance(this.keysetSourceAProvider.get(), this.keysetSourceBProvider.get(), this.keysetRepoProvider.get());
    }
}
