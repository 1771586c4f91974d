/*
 * Callback interface that receives a single String through onString.
 */
package valsavik.callbacks;

public interface StringCallback {
    void onString(String string);
}
