package valsavik.wrapper;

import com.dropbox.core.v2.DbxRawClientV2;

/**
 * Holds one DbxRawClientV2 reference; the constructor accepts null and stores it as given.
 */
public class ValueHolder
{
    public final DbxRawClientV2 value;

    public ValueHolder(DbxRawClientV2 value)
    {
        this.value = value;
    }
}
