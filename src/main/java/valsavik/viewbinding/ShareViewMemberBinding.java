/*
 * Wraps the share_view_member layout, exposing a CoordinatorLayout root and eight children: an app
 * bar, a toolbar, back and more image buttons, an avatar, a title, a count text and a
 * RecyclerView. inflate builds the tree and calls bind. bind looks up the children one by one and
 * throws, naming the first one that is absent. Only a fully resolved set produces an instance.
 * getRoot returns the CoordinatorLayout that was passed in.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dropbox.common.avatar.view.AvatarView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareViewMemberBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ImageView backNav;
    public final AvatarView memberAvatar;
    public final TextView memberTitle;
    public final ImageView moreButton;
    public final RecyclerView sharedInventoryItems;
    public final TextView sharedItemsCount;
    public final Toolbar toolbarReal;

    /**
     * Arguments follow lookup order. The two ImageViews (back, then more) and the two TextViews
     * (title, then count) can each be swapped and still compile, so keep the order aligned with
     * bind.
     */
    public ShareViewMemberBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageView, AvatarView avatarView, TextView textView, ImageView imageView2, RecyclerView recyclerView, TextView textView2, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.backNav = imageView;
        this.memberAvatar = avatarView;
        this.memberTitle = textView;
        this.moreButton = imageView2;
        this.sharedInventoryItems = recyclerView;
        this.sharedItemsCount = textView2;
        this.toolbarReal = toolbar;
    }

    public static ShareViewMemberBinding bind(View view) {
        // Eight lookups run before success, each guarded by a null check. For example, if
        // shared_items_count is absent, the first six succeed, i becomes shared_items_count, and
        // that name is thrown.
        int i = ViewIds.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ViewIds.back_nav;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = ViewIds.member_avatar;
                // The child under member_avatar must be an AvatarView or a subclass of it. A plain
                // view at that id passes the null check and then fails on this cast.
                AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
                if (avatarView != null) {
                    i = ViewIds.member_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.more_button;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            i = ViewIds.shared_inventory_items;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = ViewIds.shared_items_count;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = ViewIds.toolbar_real;
                                    // The cast is to the androidx appcompat Toolbar, so a platform
                                    // Toolbar under toolbar_real would throw a ClassCastException.
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                    if (toolbar != null) {
                                        // The root is cast to CoordinatorLayout only after all
                                        // eight children are found.
                                        return new ShareViewMemberBinding((CoordinatorLayout) view, appBarLayout, imageView, avatarView, textView, imageView2, recyclerView, textView2, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName on the last assigned id produces a readable name for whichever lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ShareViewMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached, added to viewGroup when z is true, and then passed to
        // bind.
        View inflate = layoutInflater.inflate(LayoutIds.share_view_member, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
