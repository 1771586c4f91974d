package valsavik.sharing;

import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException;
import valsavik.http.HttpClient;
import valsavik.prompts.ShareFolderResult;
import valsavik.uploads.Uploader;

/**
 * Parses ShareFolderResult on success and KeyUploadError on failure.
 */
public class PasswordsUploadRequest extends Uploader<ShareFolderResult, KeyUploadError, PasswordsUploadErrorException> {
    public PasswordsUploadRequest(HttpClient.UploadConnection client, String path) {
        super(client, ShareFolderResult.ShareFolderResultSerializer.INSTANCE, KeyUploadError.Serializer.INSTANCE, path);
    }

    @Override
    public PasswordsUploadErrorException newException(DbxWrappedException e) {
        // Wraps the server error in the typed exception for the "2/passwords/upload" route.
        return new PasswordsUploadErrorException("2/passwords/upload", e.e(), e.f(), (KeyUploadError)e.d());
    }
}
