package valsavik.sharing;

import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.passwords.LogEventErrorException;

import java.util.List;

/**
 * Thin wrapper over the transport for the logging endpoints; results are discarded.
 */
public class LogEventsClient {

    public final com.dropbox.core.v2.DbxRawClientV2 transport;

    public LogEventsClient(com.dropbox.core.v2.DbxRawClientV2 transport) {
        this.transport = transport;
    }

    /**
     * Log app dev events.
     *
     * @param arg    The request parameters.
     * @throws LogEventErrorException     If the endpoint returns an error.
     */
    public void logDevEventsBatch(DevEventList arg) {
        // The inner catch converts a DbxWrappedException into the endpoint-specific exception; the
        // outer catch rethrows everything unchecked.
        try {
            try {
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/log_dev_events_batch",
                    arg,
                    false,
                    DevEventList.Serializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    InvalidAccountReason.Serializer.instance);
            } catch (DbxWrappedException ex) {
                // The wrapped error object is cast to the error type whose serializer was passed
                // to the call, so the two must stay in step.
                throw new LogEventErrorException("2/passwords/log_dev_events_batch",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (InvalidAccountReason) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Log app dev events.
     *
     * @param events   The events to log.
     * @throws LogEventErrorException     If the endpoint returns an error.
     */
    public void logDevEventsBatch(List<ClientLogEvent> events) {
        // Convenience overload; whatever checks DevEventList performs run before any request is
        // made.
        DevEventList arg = new DevEventList(events);
        logDevEventsBatch(arg);
    }

    /**
     * Log an app event.
     *
     * @param arg    The request parameters.
     * @throws LogEventErrorException     If the endpoint returns an error.
     */
    public void logUserEvent(AppEvent arg) {
        try {
            try {
                this.transport.rpcStyle(this.transport.getHost().getApi(),
                    "2/passwords/log_user_event",
                    arg,
                    false,
                    AppEvent.AppEventSerializer.INSTANCE,
                    com.dropbox.core.stone.StoneSerializers.void_(),
                    InvalidAccountReason.Serializer.instance);
            } catch (DbxWrappedException ex) {
                throw new LogEventErrorException("2/passwords/log_user_event",
                    ex.getRequestId(),
                    ex.getUserMessage(),
                    (InvalidAccountReason) ex.getErrorValue());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Log an app event.
     *
     * @return A request builder for the endpoint.
     */
    public SharingRequestBuilderWrapper logUserEventBuilder() {
        // No request is sent here; the wrapper sends it when the caller finishes building.
        AppEvent.AppEventBuilder b = AppEvent.builder();
        return new SharingRequestBuilderWrapper(this, b);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
