/*
 * Singleton that yields a new, empty ArrayList from both call and apply; apply ignores its
 * argument, so callers never share a list.
 */
package reactive.internal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import functions.ThrowingFunction;

public enum ArrayListSupplier implements Callable, ThrowingFunction {
    INSTANCE;

    @Override
    public Object apply(Object v) throws Exception {
        return new ArrayList<Object>();
    }

    @Override
    public Object call() throws Exception {
        return new ArrayList<Object>();
    }
}
