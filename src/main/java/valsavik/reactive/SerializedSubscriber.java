/*
 * Wraps a downstream subscriber so that signals arriving from several threads reach it one at a
 * time. The caller that finds emitting false under the lock delivers directly. Callers that find
 * it true store their signal in the queue field, and the delivering thread then replays them
 * through drainQueue. request and cancel forward straight to upstream, so g must have stored
 * upstream before either is called.
 */
package valsavik.reactive;

import valsavik.Jb.f;
import valsavik.Kb.i;
import valsavik.Tf.b;
import valsavik.Tf.c;
import valsavik.tb.e;

public final class SerializedSubscriber<T> implements e<T>, c {
    public final b<? super T> downstream;
    public final boolean delayError;
    public c upstream;
    /**
     * True while one thread owns delivery to downstream. It is only changed under this object's
     * lock.
     */
    public boolean emitting;
    public valsavik.Kb.a<Object> queue;
    /**
     * Volatile so the early checks made outside the lock can skip work cheaply. Each check is
     * repeated inside the lock, because another thread may terminate in between.
     */
    public volatile boolean terminated;

    public SerializedSubscriber(b<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(b<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void f(T t) {
        if (this.terminated) {
            return;
        }
        // A null value cancels upstream and is turned into an error through a, so downstream
        // receives an error instead of the null.
        if (t == null) {
            this.upstream.cancel();
            a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            // Another thread is delivering, so the value is wrapped by i.v and added to the queue,
            // which is created on first use.
            if (this.emitting) {
                valsavik.Kb.a<Object> queue = this.queue;
                if (queue == null) {
                    queue = new valsavik.Kb.a<>(4);
                    this.queue = queue;
                }
                queue.c(i.v(t));
                return;
            }
            this.emitting = true;
        }
        // Delivery happens outside the lock, so slow downstream work does not block other
        // signalling threads. drainQueue then replays anything that was queued in the meantime.
        this.downstream.f(t);
        drainQueue();
    }

    @Override
    public void g(c subscription) {
        // upstream is stored, and downstream receives this wrapper, only when f.s accepts the
        // current upstream together with the new one.
        if (f.s(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.g(this);
        }
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void c() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.emitting) {
                valsavik.Kb.a<Object> queue = this.queue;
                if (queue == null) {
                    queue = new valsavik.Kb.a<>(4);
                    this.queue = queue;
                }
                // A completion that arrives during delivery is queued as i.m(). terminated stays
                // false on this path, so it is set only when a completion is delivered directly.
                queue.c(i.m());
                return;
            }
            // emitting is never cleared after a direct completion, so no other thread can start
            // delivering afterwards.
            this.terminated = true;
            this.emitting = true;
        }
        this.downstream.c();
    }

    @Override
    public void a(Throwable error) {
        boolean alreadyTerminated;
        if (this.terminated) {
            valsavik.Nb.a.s(error);
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                alreadyTerminated = true;
            } else {
                alreadyTerminated = false;
                if (this.emitting) {
                    // terminated is set before the queued error is delivered, so values and
                    // completions that arrive later are dropped at the early checks.
                    this.terminated = true;
                    valsavik.Kb.a<Object> queue = this.queue;
                    if (queue == null) {
                        queue = new valsavik.Kb.a<>(4);
                        this.queue = queue;
                    }
                    Object o = i.n(error);
                    // Without delayError the error is put ahead of the queued signals.
                    if (this.delayError) {
                        queue.c(o);
                    } else {
                        queue.e(o);
                    }
                    return;
                } else {
                    this.terminated = true;
                    this.emitting = true;
                }
            }
        }
        // Errors arriving after termination go to the global error handler.
        if (alreadyTerminated) {
            valsavik.Nb.a.s(error);
        } else {
            this.downstream.a(error);
        }
    }

    /* Replays queued signals to the downstream until nothing is left or delivery reports it is finished. */
    public void drainQueue() {
        valsavik.Kb.a<Object> queue;
        do {
            synchronized (this) {
                // The whole batch is taken and the field is nulled under the lock, so new signals
                // start a fresh queue while this batch replays outside the lock. emitting is
                // cleared only when the field is found null, so no signal is left queued with no
                // thread draining it.
                queue = this.queue;
                if (queue == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
        } while (!queue.a(this.downstream));
    }
}
