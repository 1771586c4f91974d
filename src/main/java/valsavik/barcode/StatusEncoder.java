package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

/**
 * A single field descriptor for errorCode, with tag 1.
 */
public final class StatusEncoder implements d
{
	public static final StatusEncoder INSTANCE = new StatusEncoder();

	static {
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("errorCode").b(encoderBuilder.build()).a();
	}

	/**
	 * Calling this always throws NullPointerException.
	 */
	@Override public final void a(final Object o, final Object o2)
	{
		final StatusData statusData = (StatusData) o;
		final e e = (e) o2;
		throw null;
	}
}
