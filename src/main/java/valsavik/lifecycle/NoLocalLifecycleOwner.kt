package valsavik.lifecycle

import androidx.lifecycle.LifecycleOwner
import valsavik.Jd.a
import valsavik.Kd.u

/** Default value for the lifecycle owner local; fails when it is read without a provider. */
internal object NoLocalLifecycleOwner : u<LifecycleOwner>(0), a<LifecycleOwner> {
    /**
     * Reading the local with no provider fails loudly rather than handing out an unrelated owner.
     */
    override fun invoke(): LifecycleOwner {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
