/*
 * Wraps one ImageView slot that is either supplied up front through ofImageView or built lazily by
 * an ImageViewFactory through ofFactory. setDrawableResource resolves the drawable with the stub's
 * resources and theme, creates the view on first use through ensureImageView, then shows it, tags
 * it with the resource id and starts any animation. getVisibleView reports the view only once it
 * exists and is not GONE.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Holds an ImageView that is either given directly or created by a factory
 * the first time a drawable resource is set.
 */
public final class ImageSlot {
    /**
     * Builds the view on demand from the stub passed to setDrawableResource; ensureImageView keeps
     * the result in imageView.
     */
    public static interface ImageViewFactory {
        ImageView create(ViewGroup stub);
    }

    public static ImageSlot ofImageView(ImageView imageView) {
        ImageSlot slot;
        slot = new ImageSlot();
        slot.imageView = imageView;
        return slot;
    }

    public static ImageSlot ofFactory(ImageViewFactory factory) {
        ImageSlot slot;
        slot = new ImageSlot();
        slot.factory = factory;
        return slot;
    }

    public final Drawable loadDrawable(int resId, ViewGroup stub) {
        // Resolving against the stub's theme lets theme attributes inside the drawable take the
        // stub's context.
        Drawable res = ResourcesCompat.getDrawable(stub.getResources(), resId, stub.getContext().getTheme());
        return res;
    }

    public ImageViewFactory factory;
    public ImageView imageView;

    /**
     * An INVISIBLE view still counts here; only a missing view or a GONE one yields null.
     */
    public View getVisibleView() {
        if (imageView != null && imageView.getVisibility() != View.GONE)
            return imageView;
        return null;
    }

    public final void ensureImageView(ViewGroup stub) {
        if (imageView == null)
            imageView = factory.create(stub);
    }

    public void setDrawableResource(ViewGroup stub, int resId) {
        Drawable drawable = loadDrawable(resId, stub);
        // This fails before ensureImageView runs, so a bad id never creates a view.
        if (drawable == null)
            throw new IllegalArgumentException("Unable to find the drawable related to resource id: " + resId);

        ensureImageView(stub);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(View.VISIBLE);
        // The tag records the last resource id shown, boxed as an Integer.
        imageView.setTag(Integer.valueOf(resId));

        if (drawable instanceof Animatable)
            ((Animatable)drawable).start();
    }
}
