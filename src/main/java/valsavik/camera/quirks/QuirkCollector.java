/*
 * Turns QuirkSettings into the list of camera quirks to apply. For each of six quirk types it
 * passes the type and that type's own load() result to shouldEnableQuirk, and adds a new instance
 * only when the settings answer true.
 */
package valsavik.camera.quirks;

import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import valsavik.quirk.Quirk;

import java.util.ArrayList;
import java.util.List;

public class QuirkCollector {
    public static List<Quirk> collectQuirks(QuirkSettings settings) {
        // A fresh list is made on every call, so rebuilding never touches a list already handed
        // out. Entries keep the order of the checks below.
        List<Quirk> quirks = new ArrayList<>();
        if (settings.shouldEnableQuirk(ImageCaptureRotationOptionQuirk.class, ImageCaptureRotationOptionQuirk.load())) {
            quirks.add(new ImageCaptureRotationOptionQuirk());
        }
        if (settings.shouldEnableQuirk(SurfaceOrderQuirk.class, SurfaceOrderQuirk.load())) {
            quirks.add(new SurfaceOrderQuirk());
        }

        if (settings.shouldEnableQuirk(CaptureFailedRetryQuirk.class, CaptureFailedRetryQuirk.load())) {
            quirks.add(new CaptureFailedRetryQuirk());
        }
        if (settings.shouldEnableQuirk(LowMemoryQuirk.class, LowMemoryQuirk.load())) {
            quirks.add(new LowMemoryQuirk());
        }
        if (settings.shouldEnableQuirk(LargeJpegImageQuirk.class, LargeJpegImageQuirk.load())) {
            quirks.add(new LargeJpegImageQuirk());
        }
        if (settings.shouldEnableQuirk(IncorrectJpegMetadataQuirk.class, IncorrectJpegMetadataQuirk.load())) {
            quirks.add(new IncorrectJpegMetadataQuirk());
        }
        // Empty when no check passes, so callers get an empty list rather than null.
        return quirks;
    }
}
