package app.viewtree;

import androidx.lifecycle.LiveData;

/**
 * {@link LiveData} which publicly exposes {@link #l(Object)} and {@link #n(Object)}.
 *
 */
public class MutableLiveData<T> extends LiveData<T> {

    /**
     * Creates a MutableLiveData initialized with the given {@code value}.
     *
     * @param value initial value
     */
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    /**
     * Only delegates to super, so l and n are declared public here.
     */
    @Override
    public void l(T value) {
        super.l(value);
    }

    @Override
    public void n(T value) {
        super.n(value);
    }
}
