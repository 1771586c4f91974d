/*
 * Uploader for the passwords upload route; it decodes success as ShareFolderResult and errors as
 * KeyUploadError.
 */
package valsavik.sharing;

import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException;
import com.dropbox.core.http.HttpRequestor;
import valsavik.prompts.ShareFolderResult;
import com.dropbox.core.DbxUploader;

public class PasswordsUploadRequest extends DbxUploader<ShareFolderResult, KeyUploadError, PasswordsUploadErrorException> {
    public PasswordsUploadRequest(HttpRequestor.Uploader client, String path) {
        super(client, ShareFolderResult.Serializer.INSTANCE, KeyUploadError.Serializer.INSTANCE, path);
    }

    @Override
    public PasswordsUploadErrorException newException(DbxWrappedException e) {
        // The cast relies on the error value having been decoded by the KeyUploadError serializer
        // given to the superclass.
        return new PasswordsUploadErrorException("2/passwords/upload", e.getRequestId(), e.getUserMessage(), (KeyUploadError)e.getErrorValue());
    }
}
