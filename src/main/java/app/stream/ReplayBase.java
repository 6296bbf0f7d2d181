package app.stream;

import fd.s_2;

import uc.e_2;

import wc.b_2;

public abstract class ReplayBase<T> extends e_2<T> {

    /**
     * Returns the live connection, creating one and connecting it when needed.
     */
    public final b_2 obtainSubscription() {
        s_2 replaySubject = (s_2) this;
        s_2.c_2 su;
        // reuse the current connection unless it is missing or disposed
        while (true) {
            su = (s_2.c_2) replaySubject.c.get();
            if (su != null && !su.h()) {
                break;
            }
            s_2.c_2 fresh = new s_2.c_2<>(replaySubject.c, replaySubject.d);
            // A failed swap means another thread changed the slot first, so the loop rereads it
            // and retries.
            if (replaySubject.c.compareAndSet(su, fresh)) {
                su = fresh;
                break;
            }
        }

        // subscribe to the source only once per connection
        if (!su.d.get() && su.d.compareAndSet(false, true)) {
            replaySubject.b.d(su);
        }
        return su;
    }
}
