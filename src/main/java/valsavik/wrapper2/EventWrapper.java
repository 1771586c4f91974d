package valsavik.wrapper2;

import valsavik.api.ApiContext;

public class EventWrapper {
    public final ApiContext event;

    public EventWrapper(ApiContext event) {
        super();
        this.event = event;
    }
}
