/*
 * Runs cleanup actions after registered objects become phantom reachable. register wraps the
 * object and its action in a CleanerRef and pushes it onto a doubly linked list starting at head.
 * A daemon thread started by the constructor blocks on queue. When the collector enqueues a
 * CleanerRef, the thread calls clean, which unlinks the node and runs the action only if it was
 * still linked. The list keeps each CleanerRef strongly reachable, because a phantom reference
 * that is itself unreachable would never be enqueued.
 */
package app.cleaner;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Cleaner {

    public final ReferenceQueue<Object> queue =  new ReferenceQueue<Object>();

    public final Thread thread = new Thread() {
        public void run() {
            while (true) {
                try {
                    // Blocks until the collector enqueues a reference; any other Reference type
                    // taken from the queue is ignored.
                    Reference<? extends Object> ref = queue.remove();
                    if (ref instanceof CleanerRef) {
                        ((CleanerRef) ref).clean();
                    }
                }
                catch (InterruptedException e) {
                    // Interruption ends the thread and stops draining the queue.
                    return;
                }
                catch (Exception e) {
                    // A failing action is logged and the loop continues, so one bad action does
                    // not stop later cleanups.
                    Logger.getLogger(Cleaner.class.getName()).log(Level.SEVERE, null, e);
                }
            }
        }
    };
    public CleanerRef head;

    public static final Cleaner instance = new Cleaner();

    public Cleaner() {
        thread.setName("JNA Cleaner");
        thread.setDaemon(true);
        thread.start();
    }

    public static Cleaner getInstance() {
        return instance;
    }

    /**
     * Pushes the node at the front in constant time, so the newest registration becomes head.
     */
    public final synchronized CleanerRef addCleanable(CleanerRef cleanerRef) {
        if (head == null) {
            head = cleanerRef;
        }
        else {
            cleanerRef.setNext(head);
            head.setPrev(cleanerRef);
            head = cleanerRef;
        }
        return cleanerRef;
    }

    public synchronized Cleanable register(Object obj, Runnable action) {
        return addCleanable(new CleanerRef(this, obj, queue, action));
    }

    /**
     * Unlinks the node and returns true if it was in the list, meaning it was head or had a
     * neighbour. Its links are cleared afterwards, so a second call returns false, which keeps
     * clean from running an action twice.
     */
    public final synchronized boolean unregister(CleanerRef cleanerRef) {
        boolean removed = false;
        if (cleanerRef == head) {
            head = cleanerRef.getNext();
            removed = true;
        }
        if (cleanerRef.getPrev() != null)
            cleanerRef.getPrev().setNext(cleanerRef.getNext());
        if (cleanerRef.getNext() != null)
            cleanerRef.getNext().setPrev(cleanerRef.getPrev());
        removed = removed || (cleanerRef.getPrev() != null || cleanerRef.getNext() != null);
        cleanerRef.setNext(null);
        cleanerRef.setPrev(null);
        return removed;
    }

    public interface Cleanable {
        public void clean();
    }

    public static class CleanerRef extends PhantomReference<Object> implements Cleanable {
        public final Cleaner owner;
        public final Runnable action;
        public CleanerRef next;
        public CleanerRef prev;

        public CleanerRef(Cleaner owner, Object ref,
                          ReferenceQueue<? super Object> queue, Runnable action) {
            super(ref, queue);
            this.owner = owner;
            this.action = action;
        }

        public void clean() {
            if (owner.unregister(this))
                action.run();
        }

        public CleanerRef getNext() {
            return next;
        }

        public CleanerRef getPrev() {
            return prev;
        }

        public void setNext(CleanerRef next) {
            this.next = next;
        }

        public void setPrev(CleanerRef prev) {
            this.prev = prev;
        }
    }
}
