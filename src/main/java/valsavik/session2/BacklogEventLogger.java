/*
 * Turns incoming analytics events into JSON tags, keeps them in an in-memory backlog and forwards
 * every event to a second listener. onTagEvent wraps a BaseEvent and sends it through the same
 * path as onEvent. That path adds the session ID (only when the experiment gate is on) and
 * timestamps, serializes the event, queues the tag and then forwards the event. The backlog and
 * the enabled flag are shared state guarded by one lock object. flushTask takes that same lock, so
 * it cannot run while a tag is being queued.
 */
package valsavik.session2;

import valsavik.analytics2.AnalyticsEvent;
import valsavik.analytics2.AnalyticsTag;
import valsavik.analytics2.BaseEvent;
import valsavik.analytics2.EventListener;
import app.device.Clock;
import javax.inject.Provider;
import valsavik.logging.Logger;
import valsavik.measure.GenericEventListener;
import valsavik.session.SessionIdSource;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public class BacklogEventLogger implements EventListener {

    /**
     * Guards both backlog and enabled; the LinkedList backing backlog has no synchronization of
     * its own.
     */
    public final Object lock = new Object();
    public final Queue<AnalyticsTag> backlog;
    public final ExecutorService executor;
    public final GenericEventListener eventSender;
    public final Provider<SessionIdSource> sessionProvider;
    public final Clock sessionConfig;

    /**
     * Read under lock in enqueueBacklog; when false, tags are only logged as dropped, but onEvent
     * still forwards the event to eventSender.
     */
    public boolean enabled = true;

    public BacklogEventLogger(ExecutorService eventDispatcher, GenericEventListener eventSender, Provider<SessionIdSource> sessionProvider, Clock sessionConfig) {
        this.backlog = new LinkedList<AnalyticsTag>();
        this.executor = eventDispatcher;
        this.eventSender = eventSender;
        this.sessionProvider = sessionProvider;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
        // Session attributes and timestamps must be attached before toJsonString, otherwise the
        // queued JSON would lack them.
        attachSessionInfo(event);
        String jsonString = event.toJsonString();
        AnalyticsTag tag = new AnalyticsTag(event.getEventName(), jsonString, event.isActive());
        enqueueBacklog(tag);
        // Runs after enqueueBacklog whether or not the tag was queued, so forwarding does not
        // depend on enabled.
        eventSender.onEvent(event);
    }

    @Override
    public void onTagEvent(BaseEvent tagEvent) {
        AnalyticsEvent event = new AnalyticsEvent(tagEvent);
        onEvent(event);
    }

    public final void attachSessionInfo(AnalyticsEvent event) {
        // Associate the events with a session ID.
        if (ExperimentStatus.appSessionIdGate.isEnabled()) {
            event.withAttribute("app_session_id", this.sessionProvider.get().getSessionId());
        }
        event.addTimestamps(sessionConfig);
    }

    // Always returns null; no session is resolved.
    public static LoggingSession resolveSession(BacklogEventLogger logger) {
        return null;
    }

    public static Object getLock(BacklogEventLogger logger) {
        return logger.lock;
    }

    /**
     * Acquires the shared lock through getLock, calls resolveSession and returns Boolean.FALSE.
     */
    public final Callable<Boolean> flushTask = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            synchronized (getLock(BacklogEventLogger.this)) {
                resolveSession(BacklogEventLogger.this);
            }
            return Boolean.FALSE;
        }
    };


    public final void enqueueBacklog(AnalyticsTag tag) {
        synchronized (lock) {
            if (enabled) {
                Logger.d("Queued in backlog: %s", tag.getValue());
                backlog.add(tag);
            } else {
                Logger.d("Not logged: %s", tag.getValue());
            }
        }
    }

}
