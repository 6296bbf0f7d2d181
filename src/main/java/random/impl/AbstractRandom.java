/*
 * Defines a random-integer source whose shared DEFAULT instance forwards nextInt to the generator
 * that PlatformSupport supplies during class initialization. DEFAULT serializes through
 * writeReplace to the SerializedRandom singleton, whose readResolve returns DEFAULT again, so a
 * deserialized default keeps delegating to IMPLEMENTATION instead of carrying generator state.
 */
package random.impl;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.PlatformSupport;

/**
 * Base random generator framework.
 */
public abstract class AbstractRandom {
    /**
     * 默认实例。
     */
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);

    /**
     * Platform generator that {@link DefaultRandom} delegates to.
     */
    public static final AbstractRandom IMPLEMENTATION = PlatformSupport.INSTANCE.defaultRandom();

    public abstract int nextInt();

    /**
     * 随机生成器框架的默认实现。
     */
    public static final class DefaultRandom extends AbstractRandom implements Serializable {

        public DefaultRandom() {
        }

        private final Object writeReplace() {
                                            return SerializedRandom.INSTANCE; }

        /**
         * 随机数发生器序列化的默认版本。{@link AbstractRandom#DEFAULT}的所有反序列化都返回这个默认的随机数发生器。
         */
        public static final class SerializedRandom implements Serializable {

            private static final long serialVersionUID = 0;

            private final Object readResolve() {
                return AbstractRandom.DEFAULT;
            }

            public static final SerializedRandom INSTANCE = new SerializedRandom();
        }

        @Override
        public int nextInt() {
            // Reads IMPLEMENTATION on each call, so building DEFAULT before IMPLEMENTATION during
            // static initialization does not matter once class setup finishes.
            return IMPLEMENTATION.nextInt();
                                          }

        public DefaultRandom(DefaultConstructorMarker marker) {
        }
    }
}
