/*
 * Reads typed attribute values from a TypedArray, but only when the element under the parser
 * declares the attribute in the Android namespace; otherwise it returns the caller's default or
 * null. Callers obtain the TypedArray through obtainAttributes and then pass it, together with the
 * same parser, to each getter, so the presence check and the lookup refer to one element.
 * Color-state-list and complex-color lookups also inflate referenced resources with the theme.
 */
package valsavik.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class TypedArrayHelper {
  private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

  public static TypedArray obtainAttributes(
          Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attributes
  ) {
    // Without a theme, values come straight from resources. With one, the styled lookup passes 0
    // for both the default style attribute and the default style resource.
    if (theme == null) {
      return resources.obtainAttributes(attrs, attributes);
    } else {
      return theme.obtainStyledAttributes(attrs, attributes, 0, 0);
    }
  }

  public static boolean getBooleanAttr(TypedArray a, XmlPullParser parser, String attribute, int index, boolean defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return defaultValue;
    }
    return a.getBoolean(index, defaultValue);
  }

  public static int getColorAttr(TypedArray a, XmlPullParser parser, String attribute, int index, int defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return defaultValue;
    }
    return a.getColor(index, defaultValue);
  }

  public static ColorStateList getColorStateListAttr(
          TypedArray a, XmlPullParser parser, Resources.Theme theme, String attribute, int index
  ) {
    if (!hasAttribute(parser, attribute)) {
      return null;
    }
    TypedValue value = new TypedValue();
    a.getValue(index, value);
    // A TYPE_ATTRIBUTE value is a theme reference the TypedArray left unresolved, so it is
    // rejected rather than read as a resource id.
    if (value.type == TypedValue.TYPE_ATTRIBUTE) {
      throw new UnsupportedOperationException(
              "Failed to resolve attribute at index " + index + ": " + value
      );
    }
    // Any type from the first through the last color-int type is an inline color and becomes a
    // single-color list. Everything else is treated as a resource reference.
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return colorStateListFromValue(value);
    }
    // An attribute with no resource id passes 0 on to the loader.
    int resourceId = a.getResourceId(index, 0);
    Resources res = a.getResources();
    return ColorStateListLoader.inflate(res, resourceId, theme);
  }

  public static ColorStateList colorStateListFromValue(TypedValue value) {
    return ColorStateList.valueOf(value.data);
  }

  /**
   * Inline colors are wrapped directly and other values are inflated as a resource. A null
   * inflation result and an absent attribute both fall back to defaultValue wrapped as a color.
   */
  public static ComplexColorValue getDimensionAttr(
          TypedArray a, XmlPullParser parser, Resources.Theme theme, String attribute, int index, int defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return ComplexColorValue.fromColor(defaultValue);
    }
    TypedValue value = new TypedValue();
    a.getValue(index, value);
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return ComplexColorValue.fromColor(value.data);
    }
    int resourceId = a.getResourceId(index, 0);
    Resources res = a.getResources();
    ComplexColorValue dimensionCompat = ComplexColorValue.inflate(res, resourceId, theme);
    if (dimensionCompat != null) {
      return dimensionCompat;
    }
    return ComplexColorValue.fromColor(defaultValue);
  }

  public static float getFloatAttr(TypedArray a, XmlPullParser parser, String attribute, int index, float defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return defaultValue;
    }
    return a.getFloat(index, defaultValue);
  }

  public static int getIntAttr(TypedArray a, XmlPullParser parser, String attribute, int index, int defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return defaultValue;
    }
    return a.getInt(index, defaultValue);
  }

  public static int getResourceIdAttr(
          TypedArray a, XmlPullParser parser, String attribute, int index, int defaultValue) {
    if (!hasAttribute(parser, attribute)) {
      return defaultValue;
    }
    return a.getResourceId(index, defaultValue);
  }

  public static String getStringAttr(TypedArray a, XmlPullParser parser, String attribute, int index) {
    if (!hasAttribute(parser, attribute)) {
      return null;
    }
    return a.getString(index);
  }

  /**
   * Only the Android namespace is checked, so the same local name under another namespace counts
   * as absent and every getter returns its fallback.
   */
  public static boolean hasAttribute(XmlPullParser parser, String attribute) {
    return parser.getAttributeValue(NAMESPACE, attribute) != null;
  }
}
