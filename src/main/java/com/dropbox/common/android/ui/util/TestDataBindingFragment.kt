/*
 * Inflates a layout into a ViewItemPresenter binding and passes it to bindFragment. bindFragment
 * stores the binding through setBinding and registers a view-lifecycle observer that sets it back
 * to null when the view is destroyed. onCreateView also sets createCount to 1.
 */
package com.dropbox.common.android.ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.bindings.ViewItemPresenter
import valsavik.databinding.BindingInflater
import valsavik.resourceids.LayoutResources

class TestDataBindingFragment : Fragment(), ViewBindingHolder<ViewItemPresenter> {

    /**
     * The current binding, or null once the view has been destroyed.
     */
    var binding: ViewItemPresenter? = null
        private set

    /**
     * Set to 1 once the view has been created.
     */
    var createCount: Int? = null
        private set

    /**
     * Routes the interface's setter to storeBinding, so both the set and the clear from
     * bindFragment land in the binding property.
     */
    override fun setBinding(binding: ViewItemPresenter?) = storeBinding(binding)

    fun storeBinding(binding: ViewItemPresenter?) {
        this.binding = binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BindingInflater.inflate<ViewItemPresenter>(inflater, LayoutResources.test_data_binding_fragment, container, false)
            .also {
                bindFragment(it)
            }

        createCount = 1

        return binding.root
    }
}
