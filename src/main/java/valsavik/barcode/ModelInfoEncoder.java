/*
 * Provides the shared INSTANCE of an encoder for ModelInfoData. Its static block pairs modelType,
 * isDownloaded and modelName with codes 1 to 3, each through a separate EncoderBuilder handed to
 * c.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class ModelInfoEncoder implements d
{
	/**
	 * This field initializer runs before the static block, so INSTANCE exists during the pairings.
	 */
	public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

	static
	{
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("modelType").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("isDownloaded").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("modelName").b(encoderBuilder3.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final ModelInfoData modelInfoData = (ModelInfoData) o;
		final e e = (e) o2;
		throw null;
	}
}
