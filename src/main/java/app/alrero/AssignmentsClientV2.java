/*
 * Uses the same get_assignments route, serializers and error conversion as AssignmentsClient, but
 * is paired with AssignmentsRequestBuilderV2. A caller either passes prebuilt RequestParams to
 * getAssignments or starts from newRequestBuilder, whose execute ends in the same call.
 */
package app.alrero;

import com.dropbox.core.BadResponseException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.NetworkIOException;
import com.dropbox.core.RetryException;
import com.dropbox.core.v2.stormcrowservicer.GetAssignmentsErrorException;
import com.dropbox.core.v2.DbxRawClientV2;

public class AssignmentsClientV2 {
    public final DbxRawClientV2 rawClient;

    public AssignmentsClientV2(DbxRawClientV2 rawClient) {
        this.rawClient = rawClient;
    }

    public AssignmentList getAssignments(RequestParams params) throws BadResponseException, InvalidAccessTokenException, NetworkIOException, RetryException, GetAssignmentsErrorException {
        try {
            // Request is sent to the API host of the client's configured hosts.
            return rawClient.rpcStyle(this.rawClient.getHost().getApi(), "2/alrero_servicer/get_assignments", params, false, RequestParams.Serializer.INSTANCE, AssignmentList.Serializer.INSTANCE, ErrorResponse.Serializer.INSTANCE);
        } catch (DbxWrappedException e) {
            // Route-level failures surface as GetAssignmentsErrorException, carrying the route
            // path, request id, user message and decoded ErrorResponse; any other exception from
            // rpcStyle propagates uncaught.
            throw new GetAssignmentsErrorException("2/alrero_servicer/get_assignments", e.getRequestId(), e.getUserMessage(), (ErrorResponse) e.getErrorValue());
        }
    }

    public AssignmentsRequestBuilderV2 newRequestBuilder() {
        return new AssignmentsRequestBuilderV2(this, RequestParams.builder());
    }
}
