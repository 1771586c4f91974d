/*
 * Keeps one process-wide DeviceQuirks built from QuirkSettings. The static initializer subscribes
 * to settings updates, and each update replaces the whole set through QuirkCollector. Until
 * initQuirks first runs, quirks is null, so getQuirk throws NullPointerException and getQuirks
 * returns null.
 */
package valsavik.camera.quirks;

import androidx.camera.core.impl.QuirkSettings;

import valsavik.logging.Logger;
import valsavik.quirk.DeviceQuirks;
import valsavik.quirk.Quirk;
import valsavik.quirk.QuirkRegistry;
import valsavik.support.QuirkSource;

public class DeviceQuirksHolder {
    public static volatile DeviceQuirks quirks;

    public static <T extends Quirk> T getQuirk(Class<T> quirkClass) {
        return quirks.get(quirkClass);
    }

    public static DeviceQuirks getQuirks() {
        return quirks;
    }

    public static void initQuirks(QuirkSettings settings) {
        quirks = new DeviceQuirks(QuirkCollector.collectQuirks(settings));
        Logger.debug("DeviceQuirks", "core DeviceQuirks = " + DeviceQuirks.toString(quirks));
    }

    // Rebuild the quirk list whenever the quirk settings are published.
    static {
        QuirkRegistry.getInstance().observe(QuirkSource.get(), settings -> initQuirks(settings));

    }
}
