package app.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import valsavik.tb.o;

/**
 * Supplies an o built from the module on each get call; nothing is cached between calls.
 */
public final class DeferredValue implements Factory<o> {

    public final ValueModule builder;

    public DeferredValue(ValueModule builder) {
        this.builder = builder;
    }

    public static DeferredValue wrap(ValueModule builder) {
        return new DeferredValue(builder);
    }

    public static o buildValue(ValueModule builder) {
        // The module is asked for its value every time this runs.
        return Preconditions.checkNotNullFromProvides(builder.provideValue());
    }

    @Override
    public o get() {
        return buildValue(builder);
    }
}
