/*
 * Provides the shared INSTANCE of an encoder for DetectionEventData. Its static block pairs
 * inferenceCommonLogEvent, detectorOptions, imageInfo and detectedFaces with codes 1 to 4, each
 * through its own EncoderBuilder passed to c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class DetectionEventEncoder implements d
{
	/**
	 * This initializer runs before the static block because static initializers execute in textual
	 * order.
	 */
	public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

	static
	{
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("inferenceCommonLogEvent").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("detectorOptions").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("imageInfo").b(encoderBuilder3.build()).a();

		final EncoderBuilder encoderBuilder4 = new EncoderBuilder();
		encoderBuilder4.setCode(4);
		c.a("detectedFaces").b(encoderBuilder4.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final DetectionEventData detectionEventData = (DetectionEventData) o;
		final e e = (e) o2;
		throw null;
	}
}
