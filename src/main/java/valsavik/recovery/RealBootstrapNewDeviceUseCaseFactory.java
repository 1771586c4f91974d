/*
 * Builds RealBootstrapNewDeviceUseCase for Dagger from eight dependencies. These are the
 * eligible-account data source, keyset repository, the two verify use cases, folder data source,
 * CryptoService and two SecurePreferences. The constructor stores one provider per dependency, and
 * get() pulls each once and hands them to newInstance. Because the last two arguments share a
 * type, their order is kept only by convention across the constructor, create, newInstance and
 * get.
 */
package valsavik.recovery;

import app.crypto2.CryptoService;
import valsavik.folder.FolderDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal;
import io.valt.valtandroid.keyset.KeysetRepo;
import io.valt.valtandroid.recovery.RealBootstrapNewDeviceUseCase;
import io.valt.valtandroid.recovery.VerifyFolderFileUseCase;
import io.valt.valtandroid.recovery.VerifyKeysetFileUseCase;

public final class RealBootstrapNewDeviceUseCaseFactory implements Factory<RealBootstrapNewDeviceUseCase> {
    public final Provider<FolderDataSource> deviceStoreProvider;
    /**
     * Its SecurePreferences goes seventh, before secondProvider's. Exchanging the two compiles
     * silently but swaps which store the use case treats as which.
     */
    public final Provider<SecurePreferences> firstProvider;
    /**
     * Supplies the EligibleAccountDataSourceLocal passed first to the use case.
     */
    public final Provider<EligibleAccountDataSourceLocal> icarusEligibleUserDataSourceLocalProvider;
    public final Provider<KeysetRepo> keysetRepoProvider;
    public final Provider<VerifyKeysetFileUseCase> keysetUseCaseProvider;
    public final Provider<VerifyFolderFileUseCase> recoverFolderFileUseCaseProvider;
    public final Provider<SecurePreferences> secondProvider;
    /**
     * Supplies the CryptoService, passed sixth.
     */
    public final Provider<CryptoService> settingsProvider;

    /**
     * Parameter order differs from field declaration order. The assignments below map each
     * numbered provider to its field, matching the argument order newInstance expects.
     */
    public RealBootstrapNewDeviceUseCaseFactory(Provider<EligibleAccountDataSourceLocal> provider, Provider<KeysetRepo> provider2, Provider<VerifyKeysetFileUseCase> provider3, Provider<VerifyFolderFileUseCase> provider4, Provider<FolderDataSource> provider5, Provider<CryptoService> provider6, Provider<SecurePreferences> provider7, Provider<SecurePreferences> provider8) {
        this.icarusEligibleUserDataSourceLocalProvider = provider;
        this.keysetRepoProvider = provider2;
        this.keysetUseCaseProvider = provider3;
        this.recoverFolderFileUseCaseProvider = provider4;
        this.deviceStoreProvider = provider5;
        this.settingsProvider = provider6;
        this.firstProvider = provider7;
        this.secondProvider = provider8;
    }

    public static RealBootstrapNewDeviceUseCaseFactory create(Provider<EligibleAccountDataSourceLocal> provider, Provider<KeysetRepo> provider2, Provider<VerifyKeysetFileUseCase> provider3, Provider<VerifyFolderFileUseCase> provider4, Provider<FolderDataSource> provider5, Provider<CryptoService> provider6, Provider<SecurePreferences> provider7, Provider<SecurePreferences> provider8) {
        return new RealBootstrapNewDeviceUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static RealBootstrapNewDeviceUseCase newInstance(EligibleAccountDataSourceLocal eligibleAccountDataSourceLocal, KeysetRepo keysetRepo, VerifyKeysetFileUseCase verifyKeysetFileUseCase, VerifyFolderFileUseCase verifyFolderFileUseCase, FolderDataSource folderDataSource, CryptoService cryptoService, SecurePreferences securePreferences, SecurePreferences securePreferences2) {
        return new RealBootstrapNewDeviceUseCase(eligibleAccountDataSourceLocal, keysetRepo, verifyKeysetFileUseCase, verifyFolderFileUseCase, folderDataSource, cryptoService, securePreferences, securePreferences2);
    }

    @Override // javax.inject.Provider
    public RealBootstrapNewDeviceUseCase get() {
        // Arguments are drawn in constructor order: eligible accounts, keyset repo, keyset check,
        // folder check, folder data source, crypto, then the two SecurePreferences. Each provider
        // is asked once per call.
        return newInstance(this.icarusEligibleUserDataSourceLocalProvider.get(), this.keysetRepoProvider.get(), this.keysetUseCaseProvider.get(), this.recoverFolderFileUseCaseProvider.get(), this.deviceStoreProvider.get(), this.settingsProvider.get(), this.firstProvider.get(), this.secondProvider.get());
    }
}
