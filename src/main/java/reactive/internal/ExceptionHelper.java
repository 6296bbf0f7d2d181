/*
 * Accumulates errors in an AtomicReference that can be sealed: addThrowable merges each new error
 * into a CombinedException until terminate swaps in the TERMINATED marker and returns whatever had
 * gathered, after which additions are refused. toException and toRuntimeException turn a Throwable
 * into a checked or unchecked exception, rethrowing the kinds they cannot return.
 */
package reactive.internal;

import java.util.concurrent.atomic.AtomicReference;

import errors.CombinedException;

public final class ExceptionHelper {
    public static final Throwable TERMINATED = new TerminatedException();

    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        // Retries until compareAndSet wins, so concurrent adders never lose an error; for example,
        // adding A and then B leaves CombinedException(A, B).
        for (;;) {
            Throwable current = field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable update;
            if (current == null) {
                update = exception;
            } else {
                update = new CombinedException(current, exception);
            }

            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // A second call to terminate returns TERMINATED itself.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static <E extends Throwable> Exception toException(Throwable ex) throws E {
        if (!(ex instanceof Exception)) {
            throw (E)ex;
        }
        return (Exception)ex;
    }

    public static RuntimeException toRuntimeException(Throwable ex) {
        if (ex instanceof Error) {
            throw (Error)ex;
        }
        if (ex instanceof RuntimeException) {
            return (RuntimeException)ex;
        }
        return new RuntimeException(ex);
    }

    public static final class TerminatedException extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedException() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
