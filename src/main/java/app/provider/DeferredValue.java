package app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies a Scheduler built from the module on each get call; nothing is cached between calls.
 */
public final class DeferredValue implements Factory<Scheduler> {

    public final ValueModule builder;

    public DeferredValue(ValueModule builder) {
        this.builder = builder;
    }

    public static DeferredValue wrap(ValueModule builder) {
        return new DeferredValue(builder);
    }

    public static Scheduler buildValue(ValueModule builder) {
        // The module is asked for its value every time this runs.
        return Preconditions.checkNotNullFromProvides(builder.provideValue());
    }

    @Override
    public Scheduler get() {
        return buildValue(builder);
    }
}
