/*
 * Binds the popular-site layout, a CoordinatorLayout root holding a RecyclerView list and a
 * SearchView, both looked up by id in bind. There are two inflate overloads; the one-argument form
 * inflates with no parent, and both end by calling bind.
 */
package valsavik.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import valsavik.resources.LayoutIds;
import valsavik.resources.ViewIds;

public final class FragmentInventoryAddPopularSiteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView searchView;

  public FragmentInventoryAddPopularSiteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.list = list;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryAddPopularSiteBinding bind(@NonNull View rootView) {
    int id;
    // list is checked before searchView, so when both are absent the error names list.
    missingId: {
      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentInventoryAddPopularSiteBinding((CoordinatorLayout) rootView, list,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentInventoryAddPopularSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent during inflation, and
    // passing false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryAddPopularSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added before bind runs, so a bind failure leaves it
    // attached to parent.
    View root = inflater.inflate(LayoutIds.fragment_inventory_add_popular_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
