/*
 * Wraps the share_view_all layout, whose only required child is a RecyclerView under a
 * CoordinatorLayout root. inflate creates the tree and bind checks that child before building the
 * instance.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class ShareViewAllBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView sharingWithList;

    public ShareViewAllBinding(CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.sharingWithList = recyclerView;
    }

    public static ShareViewAllBinding bind(View view) {
        // With a single lookup there is no tracking variable. The same id constant is read again
        // in the error message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.sharing_with_list);
        if (recyclerView != null) {
            // The root cast runs only after the list is found, so view must be a
            // CoordinatorLayout.
            return new ShareViewAllBinding((CoordinatorLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ViewIds.sharing_with_list)));
    }

    public static ShareViewAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached, attached only when z is true, then validated.
        View inflate = layoutInflater.inflate(LayoutIds.share_view_all, viewGroup, false);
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
