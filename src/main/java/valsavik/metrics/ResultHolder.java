package valsavik.metrics;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext reference; a null argument is stored unchanged.
 */
public class ResultHolder
{
    public final ApiContext result;

    public ResultHolder(ApiContext result)
    {
        this.result = result;
    }
}
