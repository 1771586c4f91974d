/*
 * Provides the shared INSTANCE of an encoder for ScanEventData. Class initialization pairs
 * errorCode, isColdCall, imageInfo and subjectSegmenterOptions with codes 1 to 4, each through its
 * own EncoderBuilder handed to c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class ScanEventEncoder implements d
{
	public static final ScanEventEncoder INSTANCE;

	static
	{
		// INSTANCE is assigned before the four field pairings.
		INSTANCE = new ScanEventEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("errorCode").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("isColdCall").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("imageInfo").b(encoderBuilder3.build()).a();

		final EncoderBuilder encoderBuilder4 = new EncoderBuilder();
		encoderBuilder4.setCode(4);
		c.a("subjectSegmenterOptions").b(encoderBuilder4.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final ScanEventData scanEventData = (ScanEventData) o;
		final e e = (e) o2;
		throw null;
	}
}
