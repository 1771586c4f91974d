/*
 * Interface for anything that reports a single integer code through getCode.
 */
package valsavik.barcode;

public interface CountProvider {
    int getCode();
}
