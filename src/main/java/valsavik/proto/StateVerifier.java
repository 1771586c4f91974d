/*
 * Accepts an int exactly when State.forNumber maps it to a non-zero value. The stateless INSTANCE
 * is shared, including in DeviceSettings.G.
 */
package valsavik.proto;

import valsavik.a9.p1;

public final class StateVerifier implements p1 {

    public static final p1 INSTANCE;

    static {
        INSTANCE = new StateVerifier();
    }

    @Override
    public final boolean a(int value) {
        return State.forNumber(value) != 0;
    }
}
