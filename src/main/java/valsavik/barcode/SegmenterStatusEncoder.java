/*
 * Provides the shared INSTANCE of an encoder for SegmenterStatusData. Class initialization pairs
 * subjectSegmenterOptions with code 1 and errorCode with code 2, each built by its own
 * EncoderBuilder and passed to c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class SegmenterStatusEncoder implements d
{
	public static final SegmenterStatusEncoder INSTANCE;

	static
	{
		// INSTANCE is set before both pairings.
		INSTANCE = new SegmenterStatusEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("subjectSegmenterOptions").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("errorCode").b(encoderBuilder2.build()).a();
	}

	@Override
	public final void a(final Object o, final Object o2)
	{
		final SegmenterStatusData segmenterStatusData = (SegmenterStatusData) o;
		final e e = (e) o2;
		throw null;
	}
}
