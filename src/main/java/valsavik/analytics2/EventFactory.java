package valsavik.analytics2;

/**
 * Class for constructing various Events
 */
public final class EventFactory {

    /**
     * Create an event for tagging
     *
     * @return AnalyticsEvent containing the proper values for ALRERO exposures
     */
    public static AnalyticsEvent exposureEvent() {
        // Built through create, so the event is passive and carries no severity tag.
        return AnalyticsEvent.create("alrero.exposure");
    }

    /**
     * Create a dialog event with the proper event name
     *
     * @param name The dialog name
     * @return AnalyticsEvent with the event set to dialog.name
     */
    public static AnalyticsEvent dialogEvent(String name) {
        // With DEBUG severity the event is passive and tagged "debug"; name "x" gives "dialog.x".
        return AnalyticsEvent.createWithSeverity(
                "dialog." + name, AnalyticsEvent.Severity.DEBUG);
    }
}
