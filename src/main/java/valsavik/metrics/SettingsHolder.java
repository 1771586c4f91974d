package valsavik.metrics;

import com.dropbox.core.v2.DbxRawClientV2;

/**
 * Holds one DbxRawClientV2 reference; no null check is made on construction.
 */
public class SettingsHolder
{
    public final DbxRawClientV2 settings;

    public SettingsHolder(DbxRawClientV2 settings)
    {
        this.settings = settings;
    }
}
