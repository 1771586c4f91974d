package com.dropbox.common.android.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

interface ViewBindingHolder<B : ViewBinding> {

    /**
     * Sets the ViewBinding or null
     */
    fun setBinding(binding: B?)

    /**
     * Binds a view binding to this fragment and clears it when the fragment's view is destroyed.
     */
    fun Fragment.bindFragment(binding: B) {
        // The binding is stored before the observer is registered, so it is available as soon as
        // this call returns.
        setBinding(binding)
        // Tied to the view lifecycle rather than the fragment's own, so a detached fragment drops
        // its binding while the fragment instance lives on.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // unregister self
                owner.lifecycle.removeObserver(this)

                setBinding(null)
            }
        })
    }
}
