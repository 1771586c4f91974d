/*
 * Sends a get_assignments RPC through a shared raw client and turns route-level errors into a
 * typed exception. newRequestBuilder returns an AssignmentsRequestBuilder bound to this client,
 * and its execute builds the params and calls getAssignments.
 */
package app.alrero;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException;
import com.dropbox.core.v2.DbxRawClientV2;

public class AssignmentsClient {
    public final DbxRawClientV2 rawClient;

    public AssignmentsClient(DbxRawClientV2 rawClient) {
        this.rawClient = rawClient;
    }

    public AssignmentList getAssignments(RequestParams params) throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GetAssignmentsErrorException {
        try {
            // Uses the client's configured host; the false flag is passed through unchanged to rpcStyle.
            return this.rawClient.rpcStyle(this.rawClient.getHost().getApi(), "2/alrero_servicer/get_assignments", params, false, RequestParams.Serializer.INSTANCE, AssignmentList.Serializer.INSTANCE, ErrorResponse.Serializer.INSTANCE);
        } catch (DbxWrappedException e) {
            // The wrapped error value is cast to ErrorResponse because ErrorResponse's serializer
            // is the error serializer given to rpcStyle; the request id and user message are
            // carried over for the caller.
            throw new GetAssignmentsErrorException("2/alrero_servicer/get_assignments", e.getRequestId(), e.getUserMessage(), (ErrorResponse) e.getErrorValue());
        }
    }

    public AssignmentsRequestBuilder newRequestBuilder() {
        return new AssignmentsRequestBuilder(this, RequestParams.builder());
    }
}
