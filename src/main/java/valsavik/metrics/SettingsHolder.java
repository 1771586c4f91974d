package valsavik.metrics;

import valsavik.api.ApiContext;

/**
 * Holds one ApiContext reference; no null check is made on construction.
 */
public class SettingsHolder
{
    public final ApiContext settings;

    public SettingsHolder(ApiContext settings)
    {
        this.settings = settings;
    }
}
