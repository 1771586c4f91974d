/*
 * A FrameLayout that inflates the banner layout into itself and keeps references to its child
 * views. Title and call-to-action text can come from XML attributes. Most setters forward to one
 * child, such as the content area, icon, subtitle, dismiss button, progress bar or divider.
 * BannerImageTarget adapts an image-loading callback onto the banner's icon.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import valsavik.imageloading.ImageCallback;
import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleableIds;

/**
 * A view that has an image icon, primary text, and secondary text, along with an optional dismiss button.
 */
public final class Banner extends FrameLayout {

    /**
     * All of these are assigned in initViews during construction. The setters dereference them
     * without null checks, so the inflated layout must contain each id.
     */
    public View dividerView;
    public View contentView;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton dismissButton;
    public ProgressBar progressBar;

    public Banner(Context context) {
        super(context);
        initViews(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Using this as the root attaches the layout's views as children of the banner.
        LayoutInflater.from(context).inflate(LayoutResources.onboarding_banner_contents, this);

        contentView = this.findViewById(IdResources.onboarding_banner_contents);
        imageView = this.findViewById(IdResources.onboarding_banner_image);
        titleView = this.findViewById(IdResources.onboarding_banner_title);
        subtitleView = this.findViewById(IdResources.onboarding_banner_call_to_action);
        dismissButton = this.findViewById(IdResources.onboarding_banner_dimiss);
        progressBar = this.findViewById(IdResources.onboarding_banner_progress);
        dividerView = findViewById(IdResources.onboarding_banner_divider);

        // Banners created in code have no attributes, so their text stays empty until a setter is
        // called.
        if(attrs == null) {
            return;
        }
        // A missing attribute makes getString return null, which clears that text.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
            StyleableIds.OnboardingBanner, 0, 0);
        try {
            titleView.setText(a.getString(StyleableIds.OnboardingBanner_onboardingTitle));
            subtitleView.setText(a.getString(StyleableIds.OnboardingBanner_onboardingCallToAction));
        } finally {
            // Recycling in finally releases the TypedArray even if setting the text throws.
            a.recycle();
        }
    }


    /**
     * The click listener goes on the inner content view, not on the banner frame.
     */
    public void setActionListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }


    /**
     * Colours only the inner content view, so the frame's own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }

    /**
     * false uses GONE, so the divider also stops taking up space.
     */
    public void setBannerDividerVisibility(boolean visibility) {
        if (visibility) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * This overload takes a string resource id; the CharSequence overload sets literal text.
     */
    public void setCallToAction(int subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setCallToAction(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setDismissIconResource(int resId) {
        dismissButton.setImageResource(resId);
    }

    /**
     * Hiding uses GONE, so the dismiss button's space collapses.
     */
    public void setDismissable(boolean dismissable) {
        dismissButton.setVisibility(dismissable ? VISIBLE : GONE);
    }

    public void setOnDismissListener(OnClickListener listener) {
        dismissButton.setOnClickListener(listener);
    }

    public void setImageDrawable(final Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * GONE removes the progress bar from the layout rather than just hiding it.
     */
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSubtitleTextIsAllCaps(final boolean textIsAllCaps) {
        subtitleView.setAllCaps(textIsAllCaps);
    }

    public void setSubtitleVisible(final boolean visible) {
        subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Also tints the icon with a colour filter, so the image and both texts share one colour.
     */
    public void setTextColor(final int color) {
        imageView.setColorFilter(color);
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
    }


    /**
     * Colours only the subtitle; the title and icon are left unchanged.
     */
    public void setTextColorForSubtitle(final ColorStateList colors) {
        subtitleView.setTextColor(colors);
    }

    public void setTextColorForSubtitle(final int color) {
        subtitleView.setTextColor(color);
    }

    /**
     * This overload takes a string resource id; the CharSequence overload sets literal text.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }


    /**
     * Each call returns a new target that holds this banner.
     */
    public ImageCallback getImageTarget() {
        return new BannerImageTarget(this);
    }

    /**
     * Only this method changes the image view's visibility. setImageDrawable and setImageResource
     * leave it as it is.
     */
    public void clearImage() {
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Translates image-loading results into calls on the banner.
     */
    public static class BannerImageTarget implements ImageCallback {
        public final Banner banner;
        public BannerImageTarget(final Banner banner) {
            this.banner = banner;
        }

        @Override
        public void onSuccess(final Drawable drawable) {
            // Shows the loaded drawable without changing the image view's visibility.
            banner.setImageDrawable(drawable);
        }

        @Override
        public void onError(Drawable drawable) {
            // A null error drawable clears and hides the icon. Otherwise the error drawable is
            // shown in its place.
            if (drawable == null) {
                banner.clearImage();
            } else {
                banner.setImageDrawable(drawable);
            }
        }

        /**
         * Placeholders are ignored, so the icon keeps whatever it showed before.
         */
        @Override
        public void onPlaceholder(Drawable drawable) {
        }
    }
}
