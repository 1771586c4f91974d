/*
 * Fluent wrapper that collects options on a RequestParams.Builder and then sends them through
 * AssignmentsClient. withOptions changes the shared builder and returns this for chaining; execute
 * builds the params and passes them to getAssignments.
 */
package app.alrero;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException;

public class AssignmentsRequestBuilder {
    public final AssignmentsClient _client;
    public final RequestParams.Builder _builder;

    public AssignmentsRequestBuilder(AssignmentsClient _client, RequestParams.Builder _builder) {
        if (_client == null) {
            throw new NullPointerException("_client");
        }
        this._client = _client;
        if (_builder == null) {
            throw new NullPointerException("_builder");
        }
        this._builder = _builder;
    }

    public AssignmentsRequestBuilder withOptions(V2PlatformParams v2PlatformParams) {
        this._builder.withV2PlatformParams(v2PlatformParams);
        return this;
    }

    public AssignmentList execute() throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GetAssignmentsErrorException {
        // Params are built only at execute time, so every withOptions call made before this point
        // is included.
        RequestParams params = this._builder.build();
        return this._client.getAssignments(params);
    }
}
