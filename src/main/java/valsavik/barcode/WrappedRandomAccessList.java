package valsavik.barcode;

import java.util.List;
import java.util.RandomAccess;

/**
 * Marks the wrapped list as RandomAccess so callers can pick index-based loops; all behavior comes
 * from WrappedList.
 */
public final class WrappedRandomAccessList extends WrappedList implements RandomAccess
{
	public WrappedRandomAccessList(MultiMapBase multiMapBase, Object o, List list, MapValueCollection mapValueCollection)
	{
		super(multiMapBase, o, list, mapValueCollection);
	}
}
