/*
 * A message class with scalar, list and nested-message fields plus a flags bit set. Nested-message
 * getters fall back to each type's default instance when the field is null, while has* methods
 * test single bits of flags, so the two checks are independent. status and mode are read through
 * State.forNumber and UnitType.forNumber, and G puts the matching verifiers in its field array. G
 * also memoizes an initialization byte.
 */
package valsavik.proto;

import valsavik.a9.K0;
import valsavik.a9.Q1;
import valsavik.a9.l1;
import valsavik.a9.r1;
import valsavik.a9.s0;
import valsavik.a9.s1;

import java.util.List;

public final class DeviceSettings extends l1 implements Q1 {

    private static final DeviceSettings DEFAULT_INSTANCE = new DeviceSettings();

    private int flags;
    private int status;
    private s1 items;
    private int mode;
    private String name;
    private s0 metadata;
    private K0 sessionId;
    private AudioConfig audioConfig;
    private TimingInfo timingInfo;
    private FileConfig fileConfig;
    private Telemetry telemetry;
    private NetworkConfig networkConfig;
    private UserPrefs userPrefs;
    private CacheConfig cacheConfig;
    private StorageConfig storageConfig;
    private RequestParams deviceInfo;
    private DeviceInfo deviceDetails;
    private r1 intValues;
    private String label;
    private s1 entries;
    private boolean enabled;
    private double doubleValue;
    private K0 defaultSessionId;
    private byte memoizedIsInitialized;

    static {
        DeviceSettings.A(DeviceSettings.class, DEFAULT_INSTANCE);
    }

    public DeviceSettings() {
        // 2 stays in place until G's default branch overwrites it with 0 or 1.
        memoizedIsInitialized = 2;
        K0 sessionId_temp = K0.b;
        sessionId = sessionId_temp;
        name = "";
        s1 items_temp = l1.u();
        items = items_temp;
        r1 intValues_temp = l1.t();
        intValues = intValues_temp;
        label = "";
        s1 entries_temp = l1.u();
        entries = entries_temp;
        enabled = true;
        sessionId_temp = sessionId;
        // defaultSessionId gets the same K0.b reference as sessionId.
        defaultSessionId = sessionId_temp;
    }

    public static DeviceSettings getDefaultInstance() {
        return DeviceSettings.DEFAULT_INSTANCE;
    }

    /**
     * item.getClass() throws NullPointerException for a null item before anything changes. When
     * items.b() is false, the list is replaced by l1.v(items) before set runs, so the replacement
     * persists even if set then fails.
     */
    public static void setItem(DeviceSettings deviceSettings, int index, SettingsItem item) {
        item.getClass();
        s1 currentItems = deviceSettings.items;
        if(!currentItems.b()) {
            deviceSettings.items = l1.v(currentItems);
        }
        deviceSettings.items.set(index, item);
    }

    // Protobuf-lite dispatch: 0 = memoized init state, 2 = message info, 3 = new instance,
    // 4 = new builder, 5 = default instance; anything else records the init state.
    @Override
    public final Object G(int method, Object arg, Object extra) {
        switch(method - 1) {
            case 0: {
                // Worked example: a new instance returns 2 from G(1, ...). G(2, null, null)
                // reaches default because there is no case 1, after which G(1, ...) returns 0.
                // After G(2, x, null) with non-null x, it returns 1.
                return memoizedIsInitialized;
            }
            case 2: {
                DeviceSettings defaultInstance = DeviceSettings.DEFAULT_INSTANCE;
                Object[] fieldInfo = {"", "", UnitTypeVerifier.INSTANCE, "", "", "", StateVerifier.INSTANCE, "", "", "", "", "", "", "", SettingsItem.class, "", "", SettingsItem.class, "", "", "", "", "", "", "", "", ""};
                return l1.x(defaultInstance, "", fieldInfo);
            }
            case 3: {
                return new DeviceSettings();
            }
            case 4: {
                return new V2PlatformParams(null);
            }
            case 5: {
                return DeviceSettings.DEFAULT_INSTANCE;
            }
            default: {
                // Method values other than 1, 3, 4, 5 and 6 land here and return null.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final int getStatus() {
        int value = State.forNumber(this.status);
        // getStatus never returns 0. A status for which State.forNumber yields 0 reads back as 1,
        // and any other result is returned as is.
        return value == 0 ? 1 : value;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final s0 getMetadata() {
        s0 metadata = this.metadata;
        // A null metadata reads as s0.I(). flags is not consulted here.
        return metadata == null ? s0.I() : metadata;
    }

    public final TimingInfo getTimingInfo() {
        TimingInfo timingInfo = this.timingInfo;
        // Like every nested-message getter below, an unset field returns that type's
        // getDefaultInstance(). So a non-null result does not imply that hasTimingInfo() is true.
        return timingInfo == null ? TimingInfo.getDefaultInstance() : timingInfo;
    }

    public final FileConfig getFileConfig() {
        FileConfig fileConfig = this.fileConfig;
        return fileConfig == null ? FileConfig.getDefaultInstance() : fileConfig;
    }

    public final Telemetry getTelemetry() {
        Telemetry telemetry = this.telemetry;
        return telemetry == null ? Telemetry.getDefaultInstance() : telemetry;
    }

    public final NetworkConfig getNetworkConfig() {
        NetworkConfig networkConfig = this.networkConfig;
        return networkConfig == null ? NetworkConfig.getDefaultInstance() : networkConfig;
    }

    public final UserPrefs getUserPrefs() {
        UserPrefs userPrefs = this.userPrefs;
        return userPrefs == null ? UserPrefs.getDefaultInstance() : userPrefs;
    }

    public final CacheConfig getCacheConfig() {
        CacheConfig cacheConfig = this.cacheConfig;
        return cacheConfig == null ? CacheConfig.getDefaultInstance() : cacheConfig;
    }

    public final StorageConfig getStorageConfig() {
        StorageConfig storageConfig = this.storageConfig;
        return storageConfig == null ? StorageConfig.getDefaultInstance() : storageConfig;
    }

    public final RequestParams getDeviceInfo() {
        RequestParams deviceInfo = this.deviceInfo;
        return deviceInfo == null ? RequestParams.getDefaultInstance() : deviceInfo;
    }

    public final K0 getSessionId() {
        return this.sessionId;
    }

    public final String getName() {
        return this.name;
    }

    public final List getItemsList() {
        // Returns the live field, so a list fetched before setItem replaces items via l1.v no
        // longer reflects later changes.
        return this.items;
    }

    public final boolean hasTimingInfo() {
        // Bits of flags: cacheConfig 0x20, fileConfig 0x40, userPrefs 0x80, storageConfig 0x100,
        // locale 0x200, deviceInfo 0x400, networkConfig 0x800, timingInfo 0x1000, telemetry
        // 0x2000. Example: flags 0x1020 makes hasTimingInfo and hasCacheConfig true and the others
        // false.
        return (this.flags & 0x1000) != 0;
    }

    public final boolean hasCacheConfig() {
        return (this.flags & 0x20) != 0;
    }

    public final boolean hasTelemetry() {
        return (this.flags & 0x2000) != 0;
    }

    public final boolean hasFileConfig() {
        return (this.flags & 0x40) != 0;
    }

    public final boolean hasNetworkConfig() {
        return (this.flags & 0x800) != 0;
    }

    public final boolean hasUserPrefs() {
        return (this.flags & 0x80) != 0;
    }

    public final boolean hasStorageConfig() {
        return (this.flags & 0x100) != 0;
    }

    public final boolean hasDeviceInfo() {
        return (this.flags & 0x400) != 0;
    }

    public final boolean hasLocale() {
        return (this.flags & 0x200) != 0;
    }

    public final int getMode() {
        int value = UnitType.forNumber(this.mode);
        // Same fallback as getStatus: a mode for which UnitType.forNumber yields 0 reads as 1, so
        // the result is never 0.
        return value == 0 ? 1 : value;
    }
}
