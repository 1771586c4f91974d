/*
 * Gives a fluent way to set upload options and start a password upload. Each setter forwards one
 * option to the wrapped UploadArg.Builder and returns this for chaining. start builds the
 * UploadArg and passes it to the client's upload call, which returns the request that content is
 * sent through.
 */
package valsavik.sharing;

import com.dropbox.core.v2.passwords.PasswordsUploadErrorException;
import valsavik.prompts.ShareFolderResult;
import valsavik.prompts.UploadArg;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.DbxUploadStyleBuilder;

public class PasswordsUploadBuilder extends DbxUploadStyleBuilder<ShareFolderResult, KeyUploadError, PasswordsUploadErrorException> {
    public final PasswordsClient client;
    public final UploadArg.Builder builder;

    /**
     * Both arguments are required; a null throws NullPointerException with the parameter name as
     * its message.
     */
    public PasswordsUploadBuilder(PasswordsClient _client, UploadArg.Builder _builder) {
        if (_client == null) {
            throw new NullPointerException("_client");
        } else {
            this.client = _client;
            if (_builder == null) {
                throw new NullPointerException("_builder");
            } else {
                this.builder = _builder;
            }
        }
    }

    @Override
    public PasswordsUploadRequest start() {
        // The options set before this call are the ones built into the request arguments.
        UploadArg arguments = this.builder.build();
        return this.client.upload(arguments);
    }

    public PasswordsUploadBuilder setOverwrite(Boolean overwrite) {
        this.builder.withOverwrite(overwrite);
        return this;
    }

    public PasswordsUploadBuilder setMode(WriteMode mode) {
        this.builder.withMode(mode);
        return this;
    }

    public PasswordsUploadBuilder setAutoRename(Boolean autoRename) {
        this.builder.withAutoRename(autoRename);
        return this;
    }

    public PasswordsUploadBuilder setMute(Boolean mute) {
        this.builder.withMute(mute);
        return this;
    }
}
