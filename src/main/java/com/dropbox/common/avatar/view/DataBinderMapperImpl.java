/*
 * A data-binding mapper for this package that binds no layouts of its own. Both lookup methods
 * return null whenever they do not throw, and collectMappers hands the work to the base adapters
 * mapper.
 */
package com.dropbox.common.avatar.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import valsavik.databinding.BinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {

    /**
     * Created empty and never filled here, so get() returns its default of 0 for every layout id
     * and the tag checks below do not fire.
     */
    public static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getBindingForViews(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<BinderMapper> collectMappers() {
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
