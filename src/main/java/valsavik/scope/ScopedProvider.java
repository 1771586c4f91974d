/*
 * Wraps a provider so its first successful result is stored and returned by every later get.
 */
package valsavik.scope;

public class ScopedProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> provider) {
        this.delegate = provider;
    }

    /**
     * Rejects null and returns an existing ScopedProvider unchanged, so wrapping twice adds no
     * second cache.
     */
    public static <P extends Provider<T>, T> Provider<T> provider(P p) {
        if (p == null) {
            throw new IllegalArgumentException("delegate cannot be null");
        }
        if (p instanceof ScopedProvider) {
            return p;
        }
        return new ScopedProvider<>(p);
    }

    /**
     * Accepts the result if nothing was stored yet or the same object was; a recursive get that
     * stored a different object raises IllegalStateException.
     */
    public static Object checkResult(Object obj, Object obj2) {
        if (obj == UNINITIALIZED || obj == obj2) {
            return obj2;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
    }

    @Override
    public T get() {
        Object obj;
        Object obj2 = this.instance;
        // Reads the volatile field once without locking, then rechecks under the lock so only one
        // thread calls the delegate; if the delegate throws, instance stays unset and the delegate
        // is kept for a retry.
        if (obj2 == UNINITIALIZED) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNINITIALIZED) {
                    obj = this.delegate.get();
                    this.instance = checkResult(this.instance, obj);
                    this.delegate = null;
                }
            }
            obj2 = obj;
        }
        return (T) obj2;
    }
}
