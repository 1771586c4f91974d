package valsavik.holder3;

import valsavik.api.ApiContext;

public class EventReference {
    public final ApiContext event;

    public EventReference(ApiContext event) {
        super();
        this.event = event;
    }
}
