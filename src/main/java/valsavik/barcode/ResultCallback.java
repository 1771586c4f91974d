/*
 * Single-method interface whose onResult receives a ScanRequestBuilder argument.
 */
package valsavik.barcode;

public interface ResultCallback {
  void onResult(ScanRequestBuilder scanRequestBuilder);
}
