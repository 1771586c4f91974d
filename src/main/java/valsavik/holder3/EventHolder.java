package valsavik.holder3;

import valsavik.api.ApiContext;

public class EventHolder {
    public final ApiContext event;

    public EventHolder(ApiContext event) {
        super();
        this.event = event;
    }
}
