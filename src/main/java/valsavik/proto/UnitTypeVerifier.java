/*
 * Accepts an int exactly when UnitType.forNumber maps it to a non-zero value. The stateless
 * INSTANCE is shared, including in DeviceSettings.G.
 */
package valsavik.proto;

import valsavik.a9.p1;

public final class UnitTypeVerifier implements p1 {

    public static final p1 INSTANCE;

    static {
        INSTANCE = new UnitTypeVerifier();
    }

    @Override
    public final boolean a(int value) {
        return UnitType.forNumber(value) != 0;
    }
}
