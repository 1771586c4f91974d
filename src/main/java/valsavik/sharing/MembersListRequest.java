/*
 * Builds a download-style request for a folder's member list, producing a ShareFolderResult. The
 * cursor is public and mutable and starts as null. Each call to start() packs folderId and the
 * current cursor into a ListMembersArg and passes it, with the builder's headers, to
 * client.download.
 */
package valsavik.sharing;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.passwords.PasswordsDownloadErrorException;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.DbxDownloadStyleBuilder;
import valsavik.prompts.ListMembersArg;
import valsavik.prompts.ShareFolderResult;

public class MembersListRequest extends DbxDownloadStyleBuilder<ShareFolderResult> {

    public final PasswordsClient client;
    public final String folderId;
    public String cursor;

    public MembersListRequest(PasswordsClient client, String folderId) {
        // A null client raises NullPointerException with the message "_client". folderId is stored
        // without any null check.
        if (client == null) {
            throw new NullPointerException("_client");
        }
        this.client = client;
        this.folderId = folderId;
        cursor = null;
    }

    @Override
    public DbxDownloader<ShareFolderResult> start() throws BadResponseException, InvalidAccessTokenException,
            NetworkIOException, RetryException, PasswordsDownloadErrorException {
        // The cursor is read at call time, so set it before calling start().
        ListMembersArg arg = new ListMembersArg(folderId, cursor);
        return client.download(arg, getHeaders());
    }

}
