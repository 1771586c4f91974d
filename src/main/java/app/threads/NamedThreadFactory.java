/*
 * Thread factory that passes creation to another factory and then renames each thread with a
 * per-factory prefix and a running number. Builder supplies the name, taken from a class's simple
 * name by builderFor, and build defaults the delegate to Executors.defaultThreadFactory.
 */
package app.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * Shared by every instance, so each new factory gets the next pool number.
     */
    public static final AtomicInteger poolCounter = new AtomicInteger(1);

    public final ThreadFactory delegate;

    // prefix for the names of the created threads
    public final String namePrefix;

    public final AtomicInteger threadCount = new AtomicInteger(1);

    public static Builder builderFor(Class<?> cls) {
        return new Builder(cls.getSimpleName());
    }

    public NamedThreadFactory(String name, ThreadFactory delegate) {
        // For example, the first factory built for a class named Foo gets the prefix
        // "dbxpool-1:Foo-thread-", and its threads are numbered thread-1, thread-2 in order.
        this.namePrefix = "dbxpool-" + poolCounter.getAndIncrement() + ":" + name + "-thread-";
        this.delegate = delegate;
    }

    public static class Builder {
        public final String name;

        public Builder(String name) {
            this.name = name;
        }

        public NamedThreadFactory build() {
            return withThreadFactory(Executors.defaultThreadFactory());
        }

        public NamedThreadFactory withThreadFactory(ThreadFactory factory) {
            return new NamedThreadFactory(name, factory);
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = this.delegate.newThread(r);
        t.setName(this.namePrefix + this.threadCount.getAndIncrement());
        return t;
    }
}
