/*
 * Loads typefaces from font resources, caches one per FontWeight and applies them to TextViews.
 * applyTypeface goes through getTypeface, which fills the shared static map the first time each
 * weight is requested.
 */
package valsavik.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.design.resources.FontIds;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

public final class FontCache {
    public static final Map<FontWeight, Typeface> typefaceCache = new HashMap<>();

    public enum FontWeight {
        MEDIUM(FontIds.atlasgrotesk_medium),
        REGULAR(FontIds.atlasgrotesk_regular);

        private final Integer mFontResourceId;

        FontWeight(int resId) {
            mFontResourceId = resId;
        }

        /**
         * Builds a new array on each call, so a caller that changes the returned array does not
         * affect later calls.
         */
        public static FontWeight[] allWeights() {
            return new FontWeight[] {MEDIUM, REGULAR};
        }

        public static Integer getFontResourceId(FontWeight weight) {
            return weight.mFontResourceId;
        }
    }

    // Loads the font once per weight and reuses it afterwards.
    public static Typeface getTypeface(Context iContext, FontWeight fontWeight) {
        Typeface typeface = typefaceCache.get(fontWeight);
        // A null from the map covers both an absent weight and a stored null, so if getFont
        // returned null earlier, that weight is fetched again on the next call.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(iContext, FontWeight.getFontResourceId(fontWeight));
            typefaceCache.put(fontWeight, typeface);
        }
        return typeface;
    }

    public static void applyTypeface(TextView txtView, Context iContext, FontWeight type) {
        txtView.setTypeface(getTypeface(iContext, type));
    }
}
