package valsavik.analytics2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Base class for events.
 */
public abstract class BaseEvent {
    /**
     * Key/Value pairs with info about action.
     */
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();
    /**
     * The event name.
     */
    public final String name;
    /**
     * True if the event has been logged.
     */
    public boolean logged = false;
    /**
     * Whether the event represents an active or passive activity.
     */
    public final boolean active;
    /**
     * Start times keyed by name.
     */
    public final Map<String, Long> startTimes;
    public final List<String> tags;

    /**
     * Keeps the given tags list itself, not a copy; startTimes always starts empty.
     */
    public BaseEvent(String name, List<String> tags, boolean active) {
        this.name = name;
        startTimes = new HashMap<String, Long>();
        this.tags = tags;
        this.active = active;
    }

    /**
     * Add a value to the event
     *
     * @param key String
     * @param o Object
     * @return this event, for chaining
     */
    public BaseEvent withValue(String key, Object o) {
        // Overwrites any earlier value under the same key and keeps first-insertion order.
        values.put(key, o);
        return this;
    }

    /**
     * Returns event values.
     *
     * @return the values.
     */
    public Map<String, Object> getValues() {
        // Returns a copy so callers cannot change this event's values through it.
        return new LinkedHashMap<String, Object>(values);
    }

    /**
     * Returns the event name.
     *
     * @return the event name.
     */
    public String getName() {
        return name;
    }

    public List<String> getTags() {
        // Returns the stored list itself, which may be null if constructed with null.
        return tags;
    }

    /**
     * Returns the active/passive tag.
     *
     * @return true for an active event, false for a passive event.
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseEvent baseEvent = (BaseEvent) o;

        // logged and startTimes are left out, so logging or timing does not change equality.
        return (active == baseEvent.active)
                && Objects.equals(values, baseEvent.values)
                && Objects.equals(tags, baseEvent.tags)
                && Objects.equals(name, baseEvent.name);
    }

    /**
     * logged is set only after onTagEvent returns; if the listener throws, it stays false.
     */
    public void dispatch(EventListener listener) {
        listener.onTagEvent(this);
        logged = true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping equal events on equal hashes.
        return Objects.hash(values, active, tags, name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mName='" + name + '\'' +
                ", mLogged=" + logged +
                ", mIsActive=" + active +
                ", mStartTimes=" + startTimes +
                ", mTags=" + tags +
                ", mValues=" + values +
                '}';
    }
}
