/*
 * Provides the single shared INSTANCE of an encoder for BoundingBoxData. Its static block builds
 * one EncoderBuilder per field and pairs the names width, height, startX and startY, in that
 * order, with codes 1 to 4 through c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class BoundingBoxEncoder implements d
{
	public static final BoundingBoxEncoder INSTANCE;

	static
	{
		// INSTANCE is assigned before the field pairings, so it is already set while they run.
		INSTANCE = new BoundingBoxEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("width").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("height").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("startX").b(encoderBuilder3.build()).a();

		final EncoderBuilder encoderBuilder4 = new EncoderBuilder();
		encoderBuilder4.setCode(4);
		c.a("startY").b(encoderBuilder4.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final BoundingBoxData boundingBoxData = (BoundingBoxData) o;
		final e e = (e) o2;
		throw null;
	}
}
