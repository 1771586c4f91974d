/*
 * Builds a full-screen panel that holds an image or animated illustration, a title, body text,
 * optional caption and bottom views, and one primary button. It inflates either a portrait or a
 * landscape layout and fills it from XML attributes. Every constructor goes through
 * readAttributes, which inflates the layout, binds the child views into public fields, and then
 * applies text, images, sizes and visibilities. The four button variants share their text, enabled
 * state and click listener, and buttonWrapper shows one of them at a time. updateButtonSpacing
 * runs again whenever the button, bottom or caption visibility changes, and picks the shown button
 * and spacers from the button and bottom-content visibility.
 */
package com.dropbox.common.android.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleableIds;
import valsavik.widgethelpers.LottieImageHelper;

public final class FullscreenImageTitleTextButtonView extends FrameLayout {
    /**
     * Four variants of the same action. The setters below write text, enabled state and listener
     * to all of them, so whichever one buttonWrapper shows behaves the same way.
     */
    public Button smallButton;
    public Button bigButton;
    public Button flatButton;
    public Button prominentButton;

    /**
     * When the button and bottom content are both visible, this makes updateButtonSpacing show
     * flatButton instead of smallButton. It is read from XML before any visibility setter runs.
     */
    public boolean useFlatButton;

    /**
     * When the button is visible without bottom content, this makes updateButtonSpacing show
     * prominentButton instead of bigButton.
     */
    public boolean useProminentButton;

    /**
     * Spacers that only updateButtonSpacing toggles, to change the gap around the button area for
     * each combination of button and bottom content.
     */
    public Space anyButtonExtraSpace;
    public Space smallButtonExtraSpace;
    public Space bigButtonExtraSpace;

    /**
     * illustration holds a Lottie animation, and imageView holds a static or helper-loaded image.
     * setLottieAnimationResource hides the image and shows the illustration.
     */
    public LottieIllustration illustration;
    public ImageView imageView;

    public TextView titleText;
    public TextView bodyText;

    /**
     * Each holder takes one caller-supplied child. Its setter removes child 0 before adding the
     * new view.
     */
    public FrameLayout captionContent;
    public FrameLayout bottomContent;

    public TextView disclosureText;
    public Button iconButton;


    /**
     * Shows one button at a time; updateButtonSpacing picks which one by id.
     */
    public OneVisibleViewLayout buttonWrapper;

    public FullscreenImageTitleTextButtonView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FullscreenImageTitleTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FullscreenImageTitleTextButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Inflates the layout, and applies the styled attributes only when attrs is non-null. A view
     * built in code gets the bare layout with its inflated defaults and must be filled through the
     * setters.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = null;
        // Without attributes, the alternate landscape layout is allowed.
        boolean useLandscapeLayout = true;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, StyleableIds.FullscreenImageTitleTextButtonView);
            // When attrs are present, the alternate landscape layout is off unless the attribute
            // turns it on. The landscape layout is used only when the device is in landscape and
            // this flag is true.
            useLandscapeLayout = ta.getBoolean(StyleableIds.FullscreenImageTitleTextButtonView_useAlternateLandscapeLayout, false);
        }

        boolean usePortraitLayout = true;

        // Check for landscape
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Example: a landscape device whose attrs lack useAlternateLandscapeLayout keeps the
        // portrait layout.
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE && useLandscapeLayout) {
            usePortraitLayout = false;
        }

        // Inflate layout
        final View root = LayoutInflater.from(context).inflate(
                usePortraitLayout ? LayoutResources.fullscreen_image_title_text_button_view :
                                    LayoutResources.fullscreen_image_title_text_button_view_land, this);

        // Inflating with this view as root attaches the layout to it and returns it, so the
        // lookups search this view's tree. An id missing from the chosen layout leaves its field
        // null.
        imageView = (ImageView) root.findViewById(IdResources.image);
        illustration = (LottieIllustration) root.findViewById(IdResources.image_animation);
        captionContent = (FrameLayout) root.findViewById(IdResources.caption_content);
        titleText = (TextView) root.findViewById(IdResources.title);
        bodyText = (TextView) root.findViewById(IdResources.body);
        buttonWrapper = (OneVisibleViewLayout) root.findViewById(IdResources.button_wrapper);
        iconButton = (Button) root.findViewById(IdResources.icon_button);
        bigButton = (Button) root.findViewById(IdResources.big_button);
        smallButton = (Button) root.findViewById(IdResources.small_button);
        flatButton = (Button) root.findViewById(IdResources.flat_button);
        prominentButton = (Button) root.findViewById(IdResources.prominent_button);
        bottomContent = (FrameLayout) root.findViewById(IdResources.bottom_content);
        disclosureText = (TextView) root.findViewById(IdResources.disclosure_text);
        smallButtonExtraSpace = (Space) root.findViewById(IdResources.small_button_extra_space);
        bigButtonExtraSpace = (Space) root.findViewById(IdResources.big_button_extra_space);
        anyButtonExtraSpace = (Space) root.findViewById(IdResources.any_button_extra_space);

        // Everything below reads from the typed array, so it is skipped when no attrs were given.
        if(ta != null) {
            // Both flags must be set before setButtonVisibility and setBottomContentVisibility
            // below, because those call updateButtonSpacing, which reads them.
            useFlatButton = ta.getBoolean(StyleableIds.FullscreenImageTitleTextButtonView_useFlatButton, false);
            useProminentButton = ta.getBoolean(StyleableIds.FullscreenImageTitleTextButtonView_useProminentButton, false);
            // Content
            titleText.setText(ta.getText(StyleableIds.FullscreenImageTitleTextButtonView_titleText));
            titleText.setAccessibilityHeading(true);
            bodyText.setText(ta.getText(StyleableIds.FullscreenImageTitleTextButtonView_bodyText));
            // LinkMovementMethod makes link spans in the body text respond to taps.
            bodyText.setMovementMethod(LinkMovementMethod.getInstance());
            // With useLottie, the helper loads the image from the same attrs. Otherwise
            // imageResource is set directly, and an unset value gives a null drawable.
            if(ta.getBoolean(StyleableIds.FullscreenImageTitleTextButtonView_useLottie, false)) {
                LottieImageHelper.loadFromAttributes(imageView, attrs);
            } else {
                imageView.setImageDrawable(ta.getDrawable(StyleableIds.FullscreenImageTitleTextButtonView_imageResource));
            }
            // Spot size replaces the image height while keeping its width. The same LinearLayout
            // params object is given to both the image and the illustration.
            if (ta.hasValue(StyleableIds.FullscreenImageTitleTextButtonView_illustration_spot_size)) {
                int spotSize = ta.getDimensionPixelSize(StyleableIds.FullscreenImageTitleTextButtonView_illustration_spot_size, 0);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(params.width, spotSize);
                imageView.setLayoutParams(imageViewParams);
                illustration.setLayoutParams(imageViewParams);
            }
            setButtonText(ta.getText(StyleableIds.FullscreenImageTitleTextButtonView_buttonText));

            // Visibility
            setTitleVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_titleVisibility, VISIBLE));
            setBodyVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_bodyVisibility, VISIBLE));
            imageView.setVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_imageVisibility, VISIBLE));

            // Portrait height constraint
            int maxImageHeight = ta.getDimensionPixelSize(StyleableIds.FullscreenImageTitleTextButtonView_maxImageHeight, 0);
            if(usePortraitLayout && maxImageHeight != 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = maxImageHeight;
                imageView.setLayoutParams(params);
                illustration.setLayoutParams(params);
            }

            // Landscape height constraint
            int maxLandScapeImageHeight = ta.getDimensionPixelSize(StyleableIds.FullscreenImageTitleTextButtonView_maxLandScapeImageHeight, 0);
            if(!usePortraitLayout && maxLandScapeImageHeight != 0) {
                imageView.setMaxHeight(maxLandScapeImageHeight);
                illustration.setMaxHeight(maxLandScapeImageHeight);
            }

            // This runs updateButtonSpacing while bottomContent still has its inflated visibility.
            // The bottom-visibility call below runs it again with the final state.
            setButtonVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_buttonVisibility, VISIBLE));
            // Setting a bottom layout id makes bottom content default to VISIBLE; without one it
            // defaults to GONE. An explicit bottomVisibility wins either way. Example: bottomView
            // set and no bottomVisibility gives VISIBLE.
            int bottomViewRes = ta.getResourceId(StyleableIds.FullscreenImageTitleTextButtonView_bottomView, 0);
            if(bottomViewRes != 0) {
                inflateBottomContent(bottomViewRes);
            }
            setBottomContentVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_bottomVisibility,
                    bottomViewRes == 0 ? GONE : VISIBLE));
            // The caption follows the same rule: a layout id defaults it to VISIBLE, and no id
            // defaults it to GONE.
            int captionRes = ta.getResourceId(StyleableIds.FullscreenImageTitleTextButtonView_captionView, 0);
            if(captionRes != 0) {
                setCaptionContent(captionRes);
            }
            setCaptionContentVisibility(ta.getInt(StyleableIds.FullscreenImageTitleTextButtonView_captionVisibility, captionRes == 0 ? GONE : VISIBLE));
            ta.recycle();
        }
    }

    /**
     * Inflating against bottomContent without attaching gives the view FrameLayout params from its
     * XML. setBottomContent checks those params for MATCH_PARENT before adding the view. The new
     * view is returned so callers can bind it.
     */
    public View inflateBottomContent(int resId) {
        final View bottomContentView = LayoutInflater.from(getContext()).inflate(resId, bottomContent, false);
        setBottomContent(bottomContentView);
        return bottomContentView;
    }

    /**
     * Picks spacer visibility and the shown button from four cases of button and bottom-content
     * visibility; caption visibility plays no part. Any state involving INVISIBLE falls to the
     * final branch. For example, a button that is INVISIBLE with bottom content GONE selects the
     * big or prominent button inside the still-invisible wrapper.
     */
    public final void updateButtonSpacing() {
        final boolean buttonInvisibleAndNoOtherContent =
                this.buttonWrapper.getVisibility() == GONE && this.bottomContent.getVisibility() == GONE;
        final boolean buttonVisibleAndOtherContent =
                this.buttonWrapper.getVisibility() == VISIBLE && this.bottomContent.getVisibility() == VISIBLE;
        final boolean buttonInvisibleAndOtherContent =
                this.buttonWrapper.getVisibility() == GONE && this.bottomContent.getVisibility() == VISIBLE;
        // No button and no bottom content: only the big-button spacer is shown.
        if(buttonInvisibleAndNoOtherContent) {
            bigButtonExtraSpace.setVisibility(VISIBLE);
            anyButtonExtraSpace.setVisibility(GONE);
            smallButtonExtraSpace.setVisibility(GONE);
        } else if(buttonInvisibleAndOtherContent) {
            bigButtonExtraSpace.setVisibility(GONE);
            anyButtonExtraSpace.setVisibility(VISIBLE);
            smallButtonExtraSpace.setVisibility(VISIBLE);
        } else if(buttonVisibleAndOtherContent) {
            if (useFlatButton) {
                buttonWrapper.showViewWithoutAnimation(IdResources.flat_button);
            } else {
                buttonWrapper.showViewWithoutAnimation(IdResources.small_button);
            }
            bigButtonExtraSpace.setVisibility(GONE);
            anyButtonExtraSpace.setVisibility(VISIBLE);
            smallButtonExtraSpace.setVisibility(VISIBLE);
        } else {
            if (useProminentButton) {
                buttonWrapper.showViewWithoutAnimation(IdResources.prominent_button);
                bigButtonExtraSpace.setVisibility(GONE);
                anyButtonExtraSpace.setVisibility(VISIBLE);
                smallButtonExtraSpace.setVisibility(VISIBLE);
            } else {
                buttonWrapper.showViewWithoutAnimation(IdResources.big_button);
                bigButtonExtraSpace.setVisibility(VISIBLE);
                anyButtonExtraSpace.setVisibility(VISIBLE);
                smallButtonExtraSpace.setVisibility(GONE);
            }
        }
    }

    public ViewGroup getBottomContent() {
        return bottomContent;
    }

    /**
     * Returns the first child of the caption holder, or null when none has been set, because
     * getChildAt returns null for an out-of-range index.
     */
    public View getCaptionContent() {
        return captionContent.getChildAt(0);
    }

    public void setBodyText(int resId) {
        bodyText.setText(resId);
    }

    public void setBodyText(CharSequence s) {
        bodyText.setText(s);
    }

    public void setBodyVisibility(int visibility) {
        bodyText.setVisibility(visibility);
    }

    /**
     * Removes only the child at index 0, so a holder filled only through these setters keeps a
     * single child. A view without layout params takes the WRAP_CONTENT branch. Making the holder
     * visible at the end also reruns updateButtonSpacing.
     */
    public void setBottomContent(View view) {
        if(bottomContent.getChildCount() > 0) {
            bottomContent.removeViewAt(0);
        }
        // When we want the custom child view to be the width of the bottom content wrapper we should set the child
        // view's layout params match parent. If the child view is smaller, use the child view as the width
        if (view.getLayoutParams() != null && view.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            // The bottom content wrapper will expand to fill its parent's width
            ViewGroup.LayoutParams layoutParams = bottomContent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomContent.setLayoutParams(layoutParams);
        } else {
            // The bottom content wrapper will shrink to the width of the bottom view
            ViewGroup.LayoutParams layoutParams = bottomContent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomContent.setLayoutParams(layoutParams);
        }
        bottomContent.addView(view, 0);
        setBottomContentVisibility(VISIBLE);
    }

    /**
     * Every change to bottom visibility recomputes which button and spacers are shown.
     */
    public void setBottomContentVisibility(int visibility) {
        bottomContent.setVisibility(visibility);
        updateButtonSpacing();
    }

    public void setButtonEnabled(boolean enabled) {
        smallButton.setEnabled(enabled);
        bigButton.setEnabled(enabled);
        flatButton.setEnabled(enabled);
        prominentButton.setEnabled(enabled);
    }

    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        smallButton.setOnClickListener(onClickListener);
        bigButton.setOnClickListener(onClickListener);
        flatButton.setOnClickListener(onClickListener);
        prominentButton.setOnClickListener(onClickListener);
    }

    public void setButtonText(int resId) {
        smallButton.setText(resId);
        bigButton.setText(resId);
        flatButton.setText(resId);
        prominentButton.setText(resId);
    }

    public void setButtonText(CharSequence s) {
        smallButton.setText(s);
        bigButton.setText(s);
        flatButton.setText(s);
        prominentButton.setText(s);
    }

    /**
     * Shows or hides the whole wrapper and then recomputes. A VISIBLE wrapper lets
     * updateButtonSpacing pick the variant.
     */
    public void setButtonVisibility(int visibility) {
        buttonWrapper.setVisibility(visibility);
        updateButtonSpacing();
    }

    /**
     * Uses the same single-child replacement as setBottomContent but without the width handling.
     * Showing the caption also reruns updateButtonSpacing.
     */
    public void setCaptionContent(View view) {
        if(captionContent.getChildCount() > 0) {
            captionContent.removeViewAt(0);
        }
        captionContent.addView(view, 0);
        setCaptionContentVisibility(VISIBLE);
    }

    /**
     * Inflates against captionContent without attaching, so the view keeps the layout params from
     * its XML.
     */
    public void setCaptionContent(int resId) {
        View view = LayoutInflater.from(getContext()).inflate(resId, captionContent, false);
        setCaptionContent(view);
    }

    public void setCaptionContentVisibility(int visibility) {
        captionContent.setVisibility(visibility);
        updateButtonSpacing();
    }

    /**
     * Setting the text also makes the disclosure visible.
     */
    public void setDisclosureText(int resId) {
        disclosureText.setText(resId);
        disclosureText.setVisibility(VISIBLE);
    }

    /**
     * Puts the drawable in the left slot at its intrinsic size; the other slots are 0, meaning no
     * drawable.
     */
    public void setIconButtonLeftDrawable(int resId) {
        iconButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setIconButtonOnClickListener(View.OnClickListener onClickListener) {
        iconButton.setOnClickListener(onClickListener);
    }

    public void setIconButtonText(int resId) {
        iconButton.setText(resId);
    }

    public void setIconButtonVisibility(int visibility) {
        iconButton.setVisibility(visibility);
    }

    /**
     * Stores the id as the view tag, so getTag() returns it as an Integer.
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
        imageView.setTag(resId);
    }

    /**
     * Switches from the static image to the illustration, restarts it from frame 0, and loops it
     * indefinitely. The id is stored as the illustration's tag.
     */
    public void setLottieAnimationResource(int lottieAnimationId) {
        imageView.setVisibility(GONE);
        illustration.setVisibility(VISIBLE);
        illustration.setIllustration(lottieAnimationId);
        illustration.setFrame(0);
        illustration.playAnimation();
        illustration.setRepeatCount(ValueAnimator.INFINITE);
        illustration.setTag(lottieAnimationId);
    }


    /**
     * Loads the Lottie resource into imageView through the helper and tags imageView with the id.
     * setLottieAnimationResource instead uses the separate illustration view.
     */
    public void setLottieResource(int resId) {
        LottieImageHelper.setLottieResource(imageView, resId);
        imageView.setTag(resId);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(CharSequence s) {
        titleText.setText(s);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }
}
