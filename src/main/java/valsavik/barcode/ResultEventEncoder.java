/*
 * Provides the shared INSTANCE of an encoder for ResultEventData. Class initialization pairs five
 * field names with codes 1 to 5 in order: errorCode, hasResult, isColdCall, imageInfo and
 * recognizerOptions. Each pairing uses its own EncoderBuilder passed to c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class ResultEventEncoder implements d
{
	public static final ResultEventEncoder INSTANCE;

	static
	{
		// INSTANCE is set before any of the five pairings run.
		INSTANCE = new ResultEventEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("errorCode").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("hasResult").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("isColdCall").b(encoderBuilder3.build()).a();

		final EncoderBuilder encoderBuilder4 = new EncoderBuilder();
		encoderBuilder4.setCode(4);
		c.a("imageInfo").b(encoderBuilder4.build()).a();

		final EncoderBuilder encoderBuilder5 = new EncoderBuilder();
		encoderBuilder5.setCode(5);
		c.a("recognizerOptions").b(encoderBuilder5.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final ResultEventData resultEventData = (ResultEventData) o;
		final e e = (e) o2;
		throw null;
	}
}
