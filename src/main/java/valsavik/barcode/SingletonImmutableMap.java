/*
 * Immutable map with exactly one entry, with the key at entries[0] and the value at entries[1].
 * createFromEntries rejects a null key or value before building. get returns the value only for a
 * non-null argument equal to the stored key, and size is fixed at 1.
 */
package valsavik.barcode;

public final class SingletonImmutableMap extends ImmutableMapBase
{
	public transient final Object[] entries;

	public SingletonImmutableMap(final Object key, final Object[] entries, final int n)
	{
		this.entries = entries;
	}

	public static SingletonImmutableMap createFromEntries(final int n, final Object[] array, final MapBuilderHelper mapBuilderHelper)
	{
		final Object o = array[0];
		// getClass() forces a NullPointerException for a null key, and the same check is applied
		// to the value below.
		o.getClass();

		final Object o2 = array[1];
		o2.getClass();

		// The key and value pass through CollectionChecks before the map is built over the
		// caller's array.
		CollectionChecks.checkKeyValue(o, o2);
		return new SingletonImmutableMap((Object) null, array, 1);
	}

	@Override public final ImmutableCollectionBase createEntrySet()
	{
		return new ImmutableArrayList(this.entries, 1, 1);
	}

	@Override public final ImmutableListBase createKeySet()
	{
		final Object[] entries = this.entries;
		return new ArrayIteratorView(this, entries, 0, 1);
	}

	@Override public final ImmutableListBase createValues()
	{
		return new EntrySetView(this, new ImmutableArrayList(this.entries, 0, 1));
	}

	@Override public final Object get(final Object o)
	{
		// A null argument skips the key comparison and yields null.
		Object value = null;
		if (o != null)
		{
			final Object obj = this.entries[0];
			obj.getClass();

			if (obj.equals(o))
			{
				value = this.entries[1];
				value.getClass();
			}
		}

		if (value == null)
		{
			return null;
		}

		return value;
	}

	@Override public final int size()
	{
		return 1;
	}
}
