/*
 * Captures an EnsureSyncManager and a valsavik.Re.n key, both final. Every invoke() calls
 * EnsureSyncManager.sync with the pair and returns its result, so repeated invokes repeat the
 * call.
 */
package valsavik.functions2;

public class SyncCallable implements valsavik.Jd.a {

    public final EnsureSyncManager owner;

    public final valsavik.Re.n key;

    public SyncCallable(EnsureSyncManager owner, valsavik.Re.n key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return EnsureSyncManager.sync(this.owner, this.key);
    }
}
