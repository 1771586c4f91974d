/*
 * Models one analytics event as an insertion-ordered map of attributes, with the event name stored
 * under "event" and an active flag kept outside the map. Events come from the constructors, the
 * create factories or a copied BaseEvent. Fluent with-methods add attributes through addAttribute,
 * which checks keys against ReservedKeyFilter. addTimestamps stamps times from a Clock, and the
 * map is then serialized to JSON or handed to an EventListener.
 */
package valsavik.analytics2;

import app.device.Clock;
import com.google.common.base.Preconditions;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class for storing AnalyticsEvents.
 */
public class AnalyticsEvent {
    public final boolean active;
    public final LinkedHashMap<String, Object> attributes = new LinkedHashMap<>(7);

    public AnalyticsEvent(String eventName, boolean active) {

        addAttribute("event", eventName);
        this.active = active;
    }

    /**
     * Values from the BaseEvent go in through putAll, which skips the reserved-key checks in
     * addAttribute, so a value keyed "event" replaces the name.
     */
    public AnalyticsEvent(BaseEvent event) {
        this(event.getName(), event.isActive());
        attributes.putAll(event.getValues());
        addAttribute("event.tags", event.getTags());
    }

    public static AnalyticsEvent create(String eventName) {
        return new AnalyticsEvent(eventName, false);
    }

    public static AnalyticsEvent createWithSeverity(String eventName, Severity severity) {
        // Only ACTIVE marks the event active; WARN and DEBUG both give a passive event.
        AnalyticsEvent event = new AnalyticsEvent(eventName, severity == Severity.ACTIVE);
        event.addAttribute("event.tags", Collections.singletonList(severity.getLabel()));
        return event;
    }

    public static String formatSeconds(final long millis) {
        // Locale.US keeps the decimal point a dot; for example, 1500 ms becomes "1.50".
        return String.format(Locale.US, "%.02f", millis / 1000.0);
    }

    public void addTimestamps(Clock clock) {
        // Writes directly with put, bypassing addAttribute, so a second call overwrites both
        // stamps instead of throwing.
        attributes.put("boot_ts", formatSeconds(clock.getElapsedRealtimeMillis()));
        attributes.put("ts", formatSeconds(clock.getWallTimeMillis()));
    }

    public Object get(String key) {
        return attributes.get(key);
    }

    public Map<String, Object> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    public String getEventName() {
        // Throws NullPointerException when "event" is absent or null, and ClassCastException if a
        // non-String was stored there.
        return (String) Preconditions.checkNotNull(get("event"));
    }

    public boolean isActive() {
        return active;
    }

    public void dispatch(EventListener listener) {
        listener.onEvent(this);
    }

    /**
     * Keys that isEventKey flags always throw IllegalArgumentException; timestamp keys may be set
     * once and throw IllegalStateException on repeats; any other key silently overwrites.
     */
    public final void addAttribute(final String key, final Object value) {
        // Disallow manual setting of reserved timestamp keys
        if (ReservedKeyFilter.INSTANCE.isEventKey(key)) {
            throw new IllegalArgumentException(key + " is a reserved timestamp key and cannot be manually added to an event");
        } else if (ReservedKeyFilter.INSTANCE.isTimestampKey(key) && attributes.containsKey(key)) {
            throw new IllegalStateException("Reserved key " + key + " was already added to this event");
        }

        attributes.put(key, value);
    }

    public AnalyticsEvent withAttribute(String key, String v) {
        addAttribute(key, v);
        return this;
    }

    public AnalyticsEvent withClass(Object o) {
        // Records the runtime class's simple name, which is empty for anonymous classes.
        addAttribute("class",  o.getClass().getSimpleName());
        return this;
    }

    public AnalyticsEvent withUserId(String userId) {
        Preconditions.checkNotNull(userId);
        withAttribute("user_id", userId);

        return this;
    }

    public String toJsonString() {
        return new JSONObject(attributes).toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + toJsonString();
    }

    public enum Severity {
        WARN("warn"), ACTIVE("active"), DEBUG("debug");

        private final String mLabel;

        Severity(String s) {
            mLabel = s;
        }

        /**
         * Builds a fresh array on each call, so callers may modify it freely.
         */
        public static AnalyticsEvent.Severity[] all() {
            return new AnalyticsEvent.Severity[] { WARN, ACTIVE, DEBUG };
        }

        public String getLabel() {
            return mLabel;
        }
    }
}
