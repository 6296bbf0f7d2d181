/*
 * Returns whatever implStorage.get() yields, cast to Random, after passing it to Intrinsics.g.
 */
package random.impl;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomProvider {

    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object random = implStorage.get();
        Intrinsics.g(random, "implStorage.get()");
        return (Random) random;
    }
}
