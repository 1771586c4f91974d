/*
 * Builds VerifyFolderFileUseCase for Dagger from one FolderKeyRepository. get() asks the stored
 * provider for a repository on each call and passes it to newInstance, which calls the constructor
 * directly.
 */
package valsavik.recovery;

import valsavik.folder.FolderKeyRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.recovery.VerifyFolderFileUseCase;

public final class VerifyFolderFileUseCaseFactory implements Factory<VerifyFolderFileUseCase> {
    /**
     * Supplies the FolderKeyRepository given to each new use case.
     */
    public final Provider<FolderKeyRepository> folderFileDataSourceProvider;

    public VerifyFolderFileUseCaseFactory(Provider<FolderKeyRepository> provider) {
        this.folderFileDataSourceProvider = provider;
    }

    public static VerifyFolderFileUseCaseFactory create(Provider<FolderKeyRepository> provider) {
        return new VerifyFolderFileUseCaseFactory(provider);
    }

    public static VerifyFolderFileUseCase newInstance(FolderKeyRepository folderKeyRepository) {
        return new VerifyFolderFileUseCase(folderKeyRepository);
    }

    @Override // javax.inject.Provider
    public VerifyFolderFileUseCase get() {
        return newInstance(this.folderFileDataSourceProvider.get());
    }
}
