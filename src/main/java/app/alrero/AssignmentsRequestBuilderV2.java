/*
 * Chainable request builder for AssignmentsClientV2: the constructor rejects a null client or
 * builder with NullPointerException, withOptions records platform params on the shared
 * RequestParams.Builder, and execute builds the params and sends them through the client's
 * getAssignments.
 */
package app.alrero;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException;

public class AssignmentsRequestBuilderV2 {
    public final AssignmentsClientV2 _client;
    public final RequestParams.Builder _builder;

    public AssignmentsRequestBuilderV2(AssignmentsClientV2 _client, RequestParams.Builder _builder) {
        if (_client == null) {
            throw new NullPointerException("_client");
        }
        this._client = _client;
        if (_builder == null) {
            throw new NullPointerException("_builder");
        }
        this._builder = _builder;
    }

    public AssignmentsRequestBuilderV2 withOptions(V2PlatformParams v2PlatformParams) {
        // Writes into the builder passed at construction, so anyone else holding that builder sees
        // the change; returning this lets calls be chained before execute.
        this._builder.withV2PlatformParams(v2PlatformParams);
        return this;
    }

    public AssignmentList execute() throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GetAssignmentsErrorException {
        RequestParams params = this._builder.build();
        return this._client.getAssignments(params);
    }
}
