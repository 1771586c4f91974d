/*
 * Phantom reference that runs a cleanup action when onCollected is called. Membership in a shared
 * set decides whether the action is still pending.
 */
package valsavik.tasks2;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference<Object> implements ReferenceCleaner.Cleanable {

    public final Set<CleanupReference> references;

    public final Runnable cleanupAction;

    public CleanupReference(Object o, ReferenceQueue<Object> referenceQueue, Set<CleanupReference> set, Runnable runnable, V2PlatformParams v2PlatformParams) {
        super(o, referenceQueue);
        this.references = set;
        this.cleanupAction = runnable;
    }

    @Override
    public final void onCollected() {
        // Runs the action only while this reference is still registered, so at most once.
        if (!this.references.remove(this)) {
            return;
        }
        // The entry is removed before the action runs, so a second onCollected call finds it gone.
        // clear drops the link to the referent before the action starts.
        clear();
        this.cleanupAction.run();
    }
}
