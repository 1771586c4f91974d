/*
 * Inflates a fixed page layout of a Lottie illustration above a title and subtitle, binds those
 * views in initViews, and fills them from XML attributes when any are given. Every constructor
 * runs initViews, so the view fields are set before any setter can be called.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.widget.FrameLayout;

import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleableIds;
import androidx.core.view.ViewCompat;

public final class OnboardingPage extends FrameLayout {
    public LottieIllustration illustration;
    public TextView titleView;
    public TextView subtitleView;
    public View textContainer;

    public OnboardingPage(Context context) {
        super(context);
        initViews(context, null);
    }

    public OnboardingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public OnboardingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutResources.onboarding_page_contents, this);
        illustration = (LottieIllustration) findViewById(IdResources.onboarding_page_image);
        textContainer = findViewById(IdResources.onboarding_page_text_container);
        titleView = (TextView) findViewById(IdResources.onboarding_page_title);
        subtitleView = (TextView) findViewById(IdResources.onboarding_page_subtitle);

        if (attrs != null) {
            // Reading through the theme lets attribute values that point at theme attributes
            // resolve.
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, StyleableIds.OnboardingPage, 0, 0);
            try {
                // -1 marks an unset image, so without the attribute the illustration keeps its
                // layout default.
                final int imageRes = a.getResourceId(StyleableIds.OnboardingPage_onboardingPageImage, -1);

                if (imageRes != -1) {
                    setImageResource(imageRes);
                }

                // Runs even when an attribute is absent. In that case getText returns null and the
                // TextView shows empty text.
                setTitle(a.getText(StyleableIds.OnboardingPage_onboardingPageTitle));
                setSubtitle(a.getText(StyleableIds.OnboardingPage_onboardingPageSubtitle));
                // Changes only the text container's bottom padding; the other sides keep their
                // current values. A missing attribute sets it to 0.
                setInternalBottomPadding(a.getDimensionPixelSize(
                        StyleableIds.OnboardingPage_onboardingPageInternalBottomPadding, 0));
            } finally {
                a.recycle();
            }
        }
    }

    public void setAccessibilityHeading() {
        // ViewCompat applies the heading flag across platform versions.
        ViewCompat.setAccessibilityHeading(titleView, true);
    }

    public void setImageResource(int resId) {
        illustration.setIllustration(resId);
    }

    public void setInternalBottomPadding(int pixels) {
        textContainer.setPadding(textContainer.getPaddingLeft(), textContainer.getPaddingTop(), textContainer.getPaddingRight(), pixels);
    }

    public void setSubtitle(int resid) {
        subtitleView.setText(resid);
    }

    public void setTitle(int resid) {
        titleView.setText(resid);
    }

    public void setSubtitle(CharSequence s) {
        subtitleView.setText(s);
    }

    public void setTitle(CharSequence s) {
        titleView.setText(s);
    }
}
