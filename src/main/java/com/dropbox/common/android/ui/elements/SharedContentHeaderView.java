package com.dropbox.common.android.ui.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;

/**
 * Header view for shared content, inflated from {@code shared_content_header}.
 */
public final class SharedContentHeaderView extends LinearLayout {

    /**
     * These are filled by initViews. They are null if the layout lacks the matching ids, and then
     * the setters throw.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView settingsButton;

    public SharedContentHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, so its children become direct children. Every
     * constructor must call this before any setter is used.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutResources.shared_content_header, this);
        iconView = findViewById(IdResources.icon);
        titleView = findViewById(IdResources.shared_folder_manage_name);
        descriptionView = findViewById(IdResources.shared_folder_manage_desc);
        settingsButton =  findViewById(IdResources.settings_button);
    }

    /**
     * Sets the folder icon
     * @param drawable - Shared folder icon
     */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Sets a listener for the settings button
     * @param listener - listener to handle whenever the settings button is pressed
     */
    public void setSettingsButtonClickListener(OnClickListener listener) {
        settingsButton.setOnClickListener(listener);
    }

    /**
     * Sets the settings button visibility
     * @param settingsButtonVisible - True if settings button is to be shown
     */
    public void setSettingsButtonVisible(boolean settingsButtonVisible) {
        // GONE rather than INVISIBLE, so a hidden button frees its space in the row.
        settingsButton.setVisibility(settingsButtonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the content title
     * @param title - the content title
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public SharedContentHeaderView(Context context, AttributeSet attrs) {
        // The defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public SharedContentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
