/*
 * Provides the shared INSTANCE of an encoder for LogEventData. Class initialization pairs
 * logEventKey, eventCount and inferenceDurationStats with codes 1, 2 and 3, each built by its own
 * EncoderBuilder and passed to c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class LogEventEncoder implements d
{
	public static final LogEventEncoder INSTANCE;

	static
	{
		INSTANCE = new LogEventEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("logEventKey").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("eventCount").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("inferenceDurationStats").b(encoderBuilder3.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final LogEventData logEventData = (LogEventData) o;
		final e e = (e) o2;
		throw null;
	}
}
