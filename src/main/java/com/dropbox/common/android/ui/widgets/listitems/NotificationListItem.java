/*
 * A RelativeLayout list row whose child views are looked up in onFinishInflate and then driven by
 * setters that show or hide each part depending on whether their input is null, zero or empty. The
 * buttons and spinner live in a ViewStub that is inflated lazily the first time a button or
 * progress setter needs them. mButtonsViewStub doubles as the flag for this: it is non-null until
 * inflation and null afterwards. The setters that touch child views assume onFinishInflate has
 * already filled the fields.
 */
package com.dropbox.common.android.ui.widgets.listitems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dropbox.common.android.ui.widgets.OneVisibleViewLayout;
import com.dropbox.common.avatar.view.AvatarView;

import valsavik.resourceids.IdResources;

/**
 * A list item with an image or avatar on the left, a title and description, overlay icons,
 * and optional buttons, preview thumbnail and preview task.
 */
public class NotificationListItem extends RelativeLayout {

    public ImageView mImageView;

    public AvatarView mAvatarView;

    public OneVisibleViewLayout mLeftViewContainer;

    public ImageView mLeftOverlayIcon;

    public ImageView mRightOverlayIcon;

    public TextView mTitle;

    public TextView mDesc;

    public Button mPrimaryButton;

    public Button mSecondaryButton;

    public ProgressBar mSpinner;

    public LinearLayout mThumbnailContainer;

    public ImageView mThumbnail;

    public TextView mThumbnailText;

    public LinearLayout mTaskLayout;

    public CheckBox mTaskCheckBox;

    public TextView mTaskText;

    /**
     * Non-null only until inflateButtonsStub runs, and the three button-area fields stay null
     * until then.
     */
    public ViewStub mButtonsViewStub;

    /**
     * A caller-supplied string that the row stores and returns but does not display.
     */
    public String mIdentifier;

    public NotificationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NotificationListItem(Context context) {
        super(context);
    }

    /**
     * Clearing the stub reference blocks a second inflate, which ViewStub rejects once it has
     * replaced itself in the hierarchy. If the layout has no stub, this does nothing and the
     * button fields remain null.
     */
    public final void inflateButtonsStub() {
        if (mButtonsViewStub != null) {
            ViewGroup buttons = (ViewGroup) mButtonsViewStub.inflate();
            mPrimaryButton = (Button) buttons.findViewById(IdResources.primary_button);
            mSecondaryButton = (Button) buttons.findViewById(IdResources.secondary_button);
            mSpinner = (ProgressBar) buttons.findViewById(IdResources.spinner);
            mButtonsViewStub = null;
        }
    }

    public AvatarView getAvatarView() {
        return mAvatarView;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public ImageView getLeftImageView() {
        return mImageView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mImageView = (ImageView) findViewById(IdResources.image_view);
        mAvatarView = (AvatarView) findViewById(IdResources.avatar_view);
        mLeftViewContainer = (OneVisibleViewLayout) findViewById(IdResources.left_view_container);
        mLeftOverlayIcon = (ImageView) findViewById(IdResources.left_overlay_icon);
        mRightOverlayIcon = (ImageView) findViewById(IdResources.right_overlay_icon);
        mTitle = (TextView) findViewById(IdResources.title);
        mDesc = (TextView) findViewById(IdResources.desc);
        mThumbnailContainer = (LinearLayout) findViewById(IdResources.thumbnail_container);
        mThumbnail = (ImageView) findViewById(IdResources.thumbnail);
        mThumbnailText = (TextView) findViewById(IdResources.thumbnail_text);
        mTaskLayout = (LinearLayout) findViewById(IdResources.task_layout);
        mTaskCheckBox = (CheckBox) findViewById(IdResources.task_checkbox);
        mTaskText = (TextView) findViewById(IdResources.task_text);
        mButtonsViewStub = (ViewStub) findViewById(IdResources.buttons_viewstub);
    }

    /**
     * This does nothing before the stub is inflated. Passing true shows the spinner and disables
     * both buttons; passing false hides the spinner and enables both buttons.
     */
    public void setButtonAndProgressBarState(boolean enable) {
        if (mButtonsViewStub == null) {
            mPrimaryButton.setEnabled(!enable);
            mSecondaryButton.setEnabled(!enable);
            mSpinner.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void setDesc(CharSequence desc) {
        // A null description hides the view, while an empty string keeps it visible but blank.
        mDesc.setVisibility(desc == null ? View.GONE : View.VISIBLE);
        mDesc.setText(desc);
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public void setImage(int id) {
        mImageView.setImageResource(id);
    }

    /**
     * Update the Bitmap displayed inside the left aligned ImageView.
     *
     * @param bmp Bitmap to set this ImageView to (can be null)
     */
    public void setImage(Bitmap bmp) {
        mImageView.setImageBitmap(bmp);
    }

    public void setLeftOverlay(int resId) {
        // A resId of 0 hides the icon and also clears its image.
        boolean enabled = (resId != 0);
        mLeftOverlayIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mLeftOverlayIcon.setImageResource(resId);
    }

    public void setPreviewTask(CharSequence task, boolean completed) {
        // A null task hides the whole task row, but the text and checkbox are still updated.
        mTaskLayout.setVisibility(task == null ? View.GONE : View.VISIBLE);
        mTaskText.setText(task);
        mTaskCheckBox.setChecked(completed);
        // Strike out completed tasks
        if (completed) {
            mTaskText.setPaintFlags(mTaskText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // This resets the text to no paint flags at all, which removes the strike-through set
            // above.
            mTaskText.setPaintFlags(0);
        }
    }

    public void setPreviewThumbnail(Drawable thumbnail, String desc) {
        // The container shows only when both a drawable and a caption are given, though the inner
        // views are set either way.
        mThumbnailContainer.setVisibility((thumbnail == null || desc == null) ? View.GONE : View.VISIBLE);
        mThumbnail.setImageDrawable(thumbnail);
        mThumbnailText.setText(desc);
    }

    public void setPreviewThumbnail(int id, String desc) {
        // Here an id of 0 plays the role of a missing thumbnail.
        mThumbnailContainer.setVisibility((id == 0 || desc == null) ? View.GONE : View.VISIBLE);
        mThumbnail.setImageResource(id);
        mThumbnailText.setText(desc);
    }

    public void setPrimaryButton(int id, View.OnClickListener listener) {
        // The stub is inflated first so that the button fields exist before they are touched.
        inflateButtonsStub();
        mPrimaryButton.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
        // For an id of 0, getText returns the null default, so the hidden button gets no text.
        mPrimaryButton.setText(getResources().getText(id, null));
        mPrimaryButton.setOnClickListener(listener);
    }

    public void setPrimaryButton(String title, View.OnClickListener listener) {
        inflateButtonsStub();
        // A null title throws here, and an empty title hides the button.
        mPrimaryButton.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
        mPrimaryButton.setText(title);
        mPrimaryButton.setOnClickListener(listener);
    }

    public void setProgressState(boolean enable) {
        // Hiding a spinner that was never inflated needs no work, so the stub is left uninflated.
        if (mSpinner == null && enable == false) {
            return;
        }
        inflateButtonsStub();
        mSpinner.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setRightOverlay(int resId) {
        boolean enabled = (resId != 0);
        mRightOverlayIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mRightOverlayIcon.setImageResource(resId);
    }

    /**
     * Follows setPrimaryButton for the second button, including the rule that an id of 0 hides it.
     */
    public void setSecondaryButton(int id, View.OnClickListener listener) {
        inflateButtonsStub();
        mSecondaryButton.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
        mSecondaryButton.setText(getResources().getText(id, null));
        mSecondaryButton.setOnClickListener(listener);
    }

    public void setSecondaryButton(String title, View.OnClickListener listener) {
        inflateButtonsStub();
        // Same as the primary button: a null title throws and an empty title hides the button.
        mSecondaryButton.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
        mSecondaryButton.setText(title);
        mSecondaryButton.setOnClickListener(listener);
    }

    /**
     * For example, "2h" and "Team" give "2h • Team". With a null name only the timestamp is shown,
     * and a null timestamp hides the description even when a name is given.
     */
    public void setTimeStampAndDbxName(String timeStamp, String dbxName) {
        if (timeStamp != null) {
            if (dbxName != null) {
                setDesc(timeStamp + " \u2022 " + dbxName);
            } else {
                setDesc(timeStamp);
            }
        } else {
            setDesc(null);
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        // Re-enables the title view on every call.
        mTitle.setEnabled(true);
    }
}
