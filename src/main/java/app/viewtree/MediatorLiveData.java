package app.viewtree;

import androidx.lifecycle.LiveData;

import valsavik.collection.IterableMap;

import java.util.Map;

/**
 * MediatorLiveData is a {@link MutableLiveData} subclass which may observe other LiveData objects and react on
 * {@code OnChanged} events from them.
 * <p>
 * This class correctly propagates its active/inactive states down to source LiveData objects.
 *
 */
public class MediatorLiveData<T> extends MutableLiveData<T> {
    // Each source LiveData mapped to the wrapper that forwards its changes to the observer it was added with.
    public IterableMap<LiveData<?>, Source<?>> sources = new IterableMap<>();

    // Starts observing every source.
    @Override
    public void j() {
        for (Map.Entry<LiveData<?>, Source<?>> source : sources) {
            source.getValue().plug();
        }
    }

    // Stops observing every source.
    @Override
    public void k() {
        for (Map.Entry<LiveData<?>, Source<?>> source : sources) {
            source.getValue().unplug();
        }
    }

    /**
     * Starts to listen the given {@code source} LiveData, {@code onChanged} observer will be called
     * when {@code source} value was changed.
     * <p>
     * {@code onChanged} callback will be called only when this {@code MediatorLiveData} is active.
     * <p> If the given LiveData is already added as a source but with a different Observer,
     * {@link IllegalArgumentException} will be thrown.
     *
     * @param source The LiveData to listen to
     * @param onChanged The observer that will receive the events
     * @param <S> The type of data hold by {@code source} LiveData
     */
    public <S> void addSource(LiveData<S>  source, Observer<? super S> onChanged) {
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        Source<S> e = new Source<>(source, onChanged);
        // putIfAbsent keeps any earlier Source, so the new wrapper e is dropped when this source
        // was already added.
        Source<?> existing = sources.putIfAbsent(source, e);
        // Observers are compared by reference. Re-adding the same pair returns early and never
        // plugs a second time.
        if (existing != null && existing.mObserver != onChanged) {
            throw new IllegalArgumentException(
                    "This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        // When g() is false the source stays unplugged until j() plugs every source.
        if (g()) {
            e.plug();
        }
    }

    /**
     * Stops to listen the given {@code LiveData}.
     *
     * @param toRemote {@code LiveData} to stop to listen
     * @param <S> the type of data hold by {@code source} LiveData
     */
    public <S> void removeSource(LiveData<S> toRemote) {
        // Removing a source that was never added does nothing.
        Source<?> source = sources.remove(toRemote);
        if (source != null) {
            source.unplug();
        }
    }

    /**
     * Registered on the source LiveData itself, so that source's changes arrive here before
     * reaching mObserver.
     */
    public static class Source<V> implements Observer<V> {
        public final LiveData<V> mLiveData;
        public final Observer<? super V> mObserver;
        public int version = -1;

        public Source(LiveData<V> liveData, final Observer<? super V> observer) {
            mLiveData = liveData;
            mObserver = observer;
        }

        public void plug() {
            mLiveData.i(this);
        }

        public void unplug() {
            mLiveData.m(this);
        }

        @Override
        public void onChanged(V v) {
            // Forwards only when f() differs from the last recorded value, so a repeated delivery
            // reaches mObserver once. Starting at -1 lets the first call through unless f()
            // returns -1.
            if (version != mLiveData.f()) {
                version = mLiveData.f();
                mObserver.onChanged(v);
            }
        }
    }
}
