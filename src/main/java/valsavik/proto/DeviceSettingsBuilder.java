/*
 * Builder type whose constructor hands SettingsMessage's shared default instance to its g1
 * superclass, typed for SettingsMessage.
 */
package valsavik.proto;

import valsavik.a9.Q1;
import valsavik.a9.g1;

public final class DeviceSettingsBuilder extends g1<SettingsMessage, DeviceSettingsBuilder> implements Q1 {

    public DeviceSettingsBuilder(ViewItemPresenter sharedMediaTracker) {
        super(SettingsMessage.getDefaultInstance());
    }
}
