/*
 * Interface for a name, a version, reading a count of bytes, and chained setters for settings and
 * options.
 */
package valsavik.barcode;

public interface ScanRequestBuilder
{
	String getName();

	int getVersion();

	byte[] readBytes(int count, boolean flag);

	ScanRequestBuilder withSettings(ScanSettings scanSettings);

	ScanRequestBuilder withOptions(ScanOptions scanOptions);
}
