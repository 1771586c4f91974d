package valsavik.wrapper;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext reference; the constructor accepts null and stores it as given.
 */
public class ValueHolder
{
    public final ApiContext value;

    public ValueHolder(ApiContext value)
    {
        this.value = value;
    }
}
