/*
 * Captures a G and a boolean at construction, both final. Each invoke() passes them unchanged to
 * EnsureSyncManager.applyFlag and returns its result.
 */
package valsavik.functions2;

import valsavik.be.G;

public class FlagCallable implements valsavik.Jd.a {

    public final G owner;

    public final boolean flag;

    public FlagCallable(G owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return EnsureSyncManager.applyFlag(this.owner, this.flag);
    }
}
