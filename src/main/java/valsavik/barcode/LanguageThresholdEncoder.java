/*
 * Provides the shared INSTANCE of an encoder for LanguageOptions. Class initialization pairs three
 * confidence-threshold field names with codes 1 to 3: identifyLanguageConfidenceThreshold,
 * identifyAllLanguagesConfidenceThreshold and confidenceThreshold, in that order.
 */
package valsavik.barcode;

import valsavik.ma.c;
import valsavik.ma.d;
import valsavik.ma.e;

public final class LanguageThresholdEncoder implements d
{
	public static final LanguageThresholdEncoder INSTANCE;

	static
	{
		// INSTANCE is set first in the static block, ahead of the three pairings.
		INSTANCE = new LanguageThresholdEncoder();
		final EncoderBuilder encoderBuilder = new EncoderBuilder();
		encoderBuilder.setCode(1);
		c.a("identifyLanguageConfidenceThreshold").b(encoderBuilder.build()).a();

		final EncoderBuilder encoderBuilder2 = new EncoderBuilder();
		encoderBuilder2.setCode(2);
		c.a("identifyAllLanguagesConfidenceThreshold").b(encoderBuilder2.build()).a();

		final EncoderBuilder encoderBuilder3 = new EncoderBuilder();
		encoderBuilder3.setCode(3);
		c.a("confidenceThreshold").b(encoderBuilder3.build()).a();
	}

	@Override public final void a(final Object o, final Object o2)
	{
		final LanguageOptions languageOptions = (LanguageOptions) o;
		final e e = (e) o2;
		throw null;
	}
}
