package valsavik.metrics;

import com.dropbox.core.v2.DbxRawClientV2;

/**
 * Holds one DbxRawClientV2 reference; a null argument is stored unchanged.
 */
public class ResultHolder
{
    public final DbxRawClientV2 result;

    public ResultHolder(DbxRawClientV2 result)
    {
        this.result = result;
    }
}
