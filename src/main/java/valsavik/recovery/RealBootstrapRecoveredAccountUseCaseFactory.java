/*
 * Builds RealBootstrapRecoveredAccountUseCase for Dagger. The constructor keeps eight providers,
 * and get() pulls one value from each and forwards them to newInstance. Its inputs are two verify
 * use cases, a keyset repository, a folder data source, an enroll-device remote source, an
 * analytics reporter and two SecurePreferences. Both verify use cases come first here, unlike the
 * new-device factory, so the two argument lists are not interchangeable.
 */
package valsavik.recovery;

import valsavik.analytics.AnalyticsReporter;
import valsavik.enrolldevice.EnrollDeviceDataSourceRemote;
import valsavik.folder.FolderDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.keyset.KeysetRepo;
import io.valt.valtandroid.recovery.RealBootstrapRecoveredAccountUseCase;
import io.valt.valtandroid.recovery.VerifyFolderFileUseCase;
import io.valt.valtandroid.recovery.VerifyKeysetFileUseCase;

public final class RealBootstrapRecoveredAccountUseCaseFactory implements Factory<RealBootstrapRecoveredAccountUseCase> {
    /**
     * Supplies the EnrollDeviceDataSourceRemote, passed fifth as accountStore.
     */
    public final Provider<EnrollDeviceDataSourceRemote> accountStoreProvider;
    public final Provider<FolderDataSource> deviceStoreProvider;
    /**
     * Its SecurePreferences is passed seventh and secondProvider's eighth. Both have the same
     * type, so only this order tells them apart.
     */
    public final Provider<SecurePreferences> firstProvider;
    /**
     * Supplies the AnalyticsReporter, passed sixth.
     */
    public final Provider<AnalyticsReporter> fleetProvider;
    public final Provider<KeysetRepo> keysetRepoProvider;
    public final Provider<VerifyKeysetFileUseCase> keysetUseCaseProvider;
    public final Provider<VerifyFolderFileUseCase> recoverFolderFileUseCaseProvider;
    public final Provider<SecurePreferences> secondProvider;

    /**
     * The numbered providers are stored under fields in a different order than they are declared.
     * Their positions must stay aligned with newInstance's parameters.
     */
    public RealBootstrapRecoveredAccountUseCaseFactory(Provider<VerifyKeysetFileUseCase> provider, Provider<VerifyFolderFileUseCase> provider2, Provider<KeysetRepo> provider3, Provider<FolderDataSource> provider4, Provider<EnrollDeviceDataSourceRemote> provider5, Provider<AnalyticsReporter> provider6, Provider<SecurePreferences> provider7, Provider<SecurePreferences> provider8) {
        this.keysetUseCaseProvider = provider;
        this.recoverFolderFileUseCaseProvider = provider2;
        this.keysetRepoProvider = provider3;
        this.deviceStoreProvider = provider4;
        this.accountStoreProvider = provider5;
        this.fleetProvider = provider6;
        this.firstProvider = provider7;
        this.secondProvider = provider8;
    }

    public static RealBootstrapRecoveredAccountUseCaseFactory create(Provider<VerifyKeysetFileUseCase> provider, Provider<VerifyFolderFileUseCase> provider2, Provider<KeysetRepo> provider3, Provider<FolderDataSource> provider4, Provider<EnrollDeviceDataSourceRemote> provider5, Provider<AnalyticsReporter> provider6, Provider<SecurePreferences> provider7, Provider<SecurePreferences> provider8) {
        return new RealBootstrapRecoveredAccountUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static RealBootstrapRecoveredAccountUseCase newInstance(VerifyKeysetFileUseCase verifyKeysetFileUseCase, VerifyFolderFileUseCase verifyFolderFileUseCase, KeysetRepo keysetRepo, FolderDataSource folderDataSource, EnrollDeviceDataSourceRemote accountStore, AnalyticsReporter analyticsReporter, SecurePreferences securePreferences, SecurePreferences securePreferences2) {
        return new RealBootstrapRecoveredAccountUseCase(verifyKeysetFileUseCase, verifyFolderFileUseCase, keysetRepo, folderDataSource, accountStore, analyticsReporter, securePreferences, securePreferences2);
    }

    @Override // javax.inject.Provider
    public RealBootstrapRecoveredAccountUseCase get() {
        // Values are drawn in newInstance order, with each provider asked once per call, so every
        // get() returns a new use case.
        return newInstance(this.keysetUseCaseProvider.get(), this.recoverFolderFileUseCaseProvider.get(), this.keysetRepoProvider.get(), this.deviceStoreProvider.get(), this.accountStoreProvider.get(), this.fleetProvider.get(), this.firstProvider.get(), this.secondProvider.get());
    }
}
