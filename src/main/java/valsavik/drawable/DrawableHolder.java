/*
 * Interface for objects that hold a Drawable which can be read and replaced.
 */
package valsavik.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();
    void setDrawable(Drawable drawable);
}
