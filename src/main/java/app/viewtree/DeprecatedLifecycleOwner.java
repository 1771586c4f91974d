package app.viewtree;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * @deprecated Implement {@link LifecycleOwner} interface instead.
 */
@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {
    /**
     * Redeclares the inherited getLifecycle() and adds nothing beyond LifecycleOwner.
     */
    Lifecycle getLifecycle();
}
