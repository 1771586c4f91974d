/*
 * Adds no behaviour to SwitchMaterial; the two constructors let it be made in code or inflated
 * from a layout, where the attributes carry the style.
 */
package com.dropbox.common.android.ui.components.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** The app's switch: a Material switch tinted by the theme's secondary colour (style DbxSwitchBlue's parent). */
public class DbxSwitchBlue extends SwitchMaterial {

    public DbxSwitchBlue(Context context) {
        super(context);
    }

    public DbxSwitchBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
