/*
 * Builder type returned by DeviceInfo.G. Its constructor hands the shared DeviceInfo default
 * instance to the g1 superclass.
 */
package valsavik.proto;

import valsavik.a9.Q1;
import valsavik.a9.g1;

public final class DeviceInfoBuilder extends g1 implements Q1 {

    public DeviceInfoBuilder(ViewItemPresenter sharedMediaTracker) {
        super(DeviceInfo.getDefaultInstance());
    }
}
