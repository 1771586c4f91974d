/*
 * A horizontal bar of buttons, one per menu item, with icons and titles tinted by a single styled
 * color, that passes item clicks on to registered listeners. setMenuItems snapshots the list and
 * rebuilds the children through createItemView, which inflates a button, hooks its click handler
 * and styles it through bindItemView. A click on an enabled item goes through dispatchItemClick to
 * every listener in clickRelay, and each listener call is followed by refreshItems, so
 * checked-state changes show at once. Child index i must always match menuItems index i, because
 * refreshItems and invalidate rebind by position.
 */
package com.dropbox.common.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;
import valsavik.util.Casts;
import valsavik.listeners.ListenerSet;
import valsavik.resourceids.DimenIds;
import valsavik.resourceids.IdResources;
import valsavik.resourceids.LayoutResources;
import valsavik.resourceids.StyleableIds;
import valsavik.util.ViewUtils;

import java.util.List;

/**
 * Similar to a {@link android.widget.Toolbar}, but designed to be displayed at the bottom of the
 * screen.
 */
public final class BottomToolbarView extends LinearLayout {

    /**
     * Created in the constructor; listeners added here receive every click on an enabled item.
     */
    public final ListenerSet<MenuItemClickListener> clickRelay;
    /**
     * Read from the tint attribute, falling back to magenta when neither XML nor theme sets it;
     * used both as the SRC_IN icon filter and as the title text color.
     */
    public final int tintColor;

    /**
     * Starts empty, so refreshItems or invalidate before the first setMenuItems binds nothing.
     */
    public ImmutableList<MenuItem> menuItems = ImmutableList.of();

    // menu item event.
    public interface MenuItemClickListener {
        /**
         * dispatchItemClick ignores the returned value, so returning true does not stop later
         * listeners.
         */
        boolean onMenuItemClick(MenuItem item);
    }

    public BottomToolbarView(Context context) {
        this(context, null);
    }

    public BottomToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.checkNotNull(context);

        // configure default view settings.
        clickRelay = ListenerSet.create();
        setBaselineAligned(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Keeps the bar at least the toolbar-height dimension tall even with no items.
        setMinimumHeight(getResources().getDimensionPixelSize(DimenIds.bottom_toolbar_height));
        setOrientation(HORIZONTAL);

        // The typed array must be recycled, which the finally below ensures even if reading the
        // color throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.BottomToolbarView);
        // extract theme-based or XML-based styles.
        try {
            tintColor = a.getColor(StyleableIds.BottomToolbarView_tint, Color.MAGENTA);
        } finally {
            a.recycle();
        }
    }

    /**
     * Creates the item view corresponding to the {@code menu item} and adds click behavior.
     */
    public final View createItemView(final MenuItem item) {
        ViewUtils.checkNotNull(item);

        // Inflated with attachToRoot false so the view takes this bar's layout params but is added
        // by the caller; checkedCast requires the layout root to be a MaxSizeBoundedLinearLayout.
        MaxSizeBoundedLinearLayout view =
                Casts.checkedCast(
                        LayoutInflater
                                .from(getContext())
                                .inflate(LayoutResources.bottom_toolbar_button_view, this, false),
                        MaxSizeBoundedLinearLayout.class);

        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.checkNotNull(v);
                        // Enablement is read at click time, so an item disabled after its view was
                        // built stops dispatching without a rebuild.
                        if (!item.isEnabled()) {
                            return;
                        }
                        dispatchItemClick(item);
                    }
                });
        bindItemView(view, item);
        return view;
    }

    // dispatch button-press.
    public final void dispatchItemClick(final MenuItem item) {
        ViewUtils.checkNotNull(item);
        // Each registered listener is called in turn, and refreshItems runs after each one; with
        // two listeners, every child is rebound twice per click.
        clickRelay.dispatch(
                new ListenerSet.Action<MenuItemClickListener>() {
                    @Override
                    public void apply(MenuItemClickListener listener) {
                        ViewUtils.checkNotNull(listener);
                        listener.onMenuItemClick(item);
                        // Rebinding here lets a listener that toggles an item's checked state see
                        // the new look without calling anything else.
                        refreshItems();
                    }
                });
    }

    /**
     * Bind the {@code view} to the {@code menuItem}.
     */
    public final void bindItemView(View view, MenuItem item) {
        ViewUtils.checkNotNull(view);
        ViewUtils.checkNotNull(item);

        // The inflated layout must contain an ImageView with id icon_view and a TextView with id
        // title_view, or checkedCast fails.
        ImageView iconView = Casts.checkedCast(view.findViewById(IdResources.icon_view), ImageView.class);
        iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        iconView.setImageDrawable(item.getIcon());

        TextView titleView = Casts.checkedCast(view.findViewById(IdResources.title_view), TextView.class);
        titleView.setText(item.getTitle());
        titleView.setTextColor(tintColor);

        // Items that are not checkable always look active; checkable ones look active only when
        // checked. For example, a checkable, unchecked item gets the inactive top padding and text
        // size and alpha 0.5 on both icon and title.
        if (!item.isCheckable() || item.isChecked()) {
            // activated.
            view.setPadding(
                    view.getPaddingLeft(),
                    getResources()
                            .getDimensionPixelOffset(DimenIds.bottom_toolbar_padding_top_active),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
            // getDimension already returns pixels, so the size is given in px to avoid scaling it
            // a second time.
            titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DimenIds.bottom_toolbar_text_size_active));
            iconView.setAlpha(1.0f);
            titleView.setAlpha(1.0f);
        } else {
            // not activated.
            view.setPadding(
                    view.getPaddingLeft(),
                    getResources()
                            .getDimensionPixelOffset(DimenIds.bottom_toolbar_padding_top_inactive),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
            titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(DimenIds.bottom_toolbar_text_size_inactive));
            iconView.setAlpha(0.5f);
            titleView.setAlpha(0.5f);
        }
    }

    public final void refreshItems() {
        for (int i = 0; i < menuItems.size(); i++) {
            // Relies on the children being exactly the views setMenuItems added, in the same
            // order.
            bindItemView(getChildAt(i), menuItems.get(i));
        }
    }

    public ImmutableList<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Every invalidate call also rebinds all item views, so redraw requests pick up changed
     * titles, icons or checked states.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        refreshItems();
    }

    public void setMenuItems(List<MenuItem> items) {
        ViewUtils.checkNotNull(items);
        // The copy means later changes to the caller's list do not affect the bar; Guava's copyOf
        // rejects null elements.
        menuItems = ImmutableList.copyOf(items);
        // Old buttons are removed first so child positions line up with menuItems again.
        removeAllViews();
        for (MenuItem item : menuItems) {
            addView(createItemView(item));
        }
    }
}
