/*
 * A message class holding a flags int, a device name and an s1 list. One shared default instance
 * is built when the class loads and returned by getDefaultInstance. G answers numbered requests
 * with that instance, a new instance, a new DeviceInfoBuilder, a constant 1, or a field array
 * naming DeviceEntry.class.
 */
package valsavik.proto;

import valsavik.a9.Q1;
import valsavik.a9.l1;
import valsavik.a9.s1;

public final class DeviceInfo extends l1 implements Q1 {

    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();

    private int flags;
    private String deviceName;
    private s1 items;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is passed to A here.
        DeviceInfo.A(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    public DeviceInfo() {
        // A new instance starts with name as the empty string rather than null, and with items
        // taken from l1.u().
        deviceName = "";
        s1 items_temp = l1.u();
        items = items_temp;
    }

    public static DeviceInfo getDefaultInstance() {
        return DeviceInfo.DEFAULT_INSTANCE;
    }

    // Protobuf-lite dispatch: 0 = init state, 2 = message info, 3 = new instance,
    // 4 = new builder, 5 = default instance.
    @Override
    public final Object G(int method, Object arg, Object extra) {
        switch(method - 1) {
            case 0: {
                // No memoized state is kept, so this case always returns 1 and the default branch
                // stores nothing.
                return (byte)1;
            }
            case 2: {
                DeviceInfo defaultInstance = DeviceInfo.DEFAULT_INSTANCE;
                Object[] fieldInfo = {"", "", "", DeviceEntry.class};
                return l1.x(defaultInstance, "", fieldInfo);
            }
            case 3: {
                return new DeviceInfo();
            }
            case 4: {
                // Each request gets a new builder whose superclass is seeded with the shared
                // default instance.
                return new DeviceInfoBuilder(null);
            }
            case 5: {
                return DeviceInfo.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
