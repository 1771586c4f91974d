package valsavik.barcode;

/**
 * Supplies a ScanRequestBuilder; logRateLimited calls it only once a log is due.
 */
public interface EventSupplier {
    public ScanRequestBuilder getEvent();
}
