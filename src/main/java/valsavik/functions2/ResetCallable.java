/*
 * Holds one EnsureSyncManager, and each invoke() returns EnsureSyncManager.reset applied to it,
 * unchanged.
 */
package valsavik.functions2;

public class ResetCallable implements valsavik.Jd.a {

    public final EnsureSyncManager owner;

    public ResetCallable(EnsureSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return EnsureSyncManager.reset(this.owner);
    }
}
