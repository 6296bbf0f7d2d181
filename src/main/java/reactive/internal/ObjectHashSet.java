package reactive.internal;

import math.PowerOfTwo;

/**
 * An open-addressing, linear-probing set implementation that is not thread safe.
 *
 * @param <T> the element type
 */
public final class ObjectHashSet<T> {
    /**
     * A null entry marks an empty slot, which is why null keys cannot be stored.
     */
    public T[] keys;

    /**
     * 表中条目的2幂次方的减法掩码。数组长度 - 1。
     */
    public int mask;

    /**
     * 集合中的元素个数(唯一)。
     */
    public int size;

    /**
     * 我们想要调整表的大小之前的阈值。
     */
    public int threshold;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public ObjectHashSet() {
        // Starts with 16 slots; the threshold of 12 (0.75 × 16) sets when the table first doubles.
        int c = PowerOfTwo.roundUp(16);
        this.mask = c - 1;
        this.threshold = (int)(0.75f * c);
        this.keys = (T[])new Object[c];
    }

    /**
     * Adds the key to the set and returns true if not in the set already.
     * Null key is not allowed.
     * @param key the key to add, not null
     * @return true if the key was added
     */
    public boolean add(T key) {
        T[] a = keys;
        int m = mask;
        // Masking keeps the index inside the power-of-two table. A null key throws
        // NullPointerException here.
        int pos = hash(key.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(key)) {
                return false;
            }

            // Linear probing wraps around through the mask and stops at an empty slot or an equal
            // key.
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(key)) {
                    return false;
                }
            }
        }
        a[pos] = key;
        int s = ++size;
        // The table doubles once size reaches the threshold. For example, the 12th key grows 16
        // slots to 32 and raises the threshold to 24.
        if (s >= threshold) {
            T[] ks = keys;
            int nc = ks.length;
            int ns = nc << 1;
            int nm = ns - 1;
            @SuppressWarnings("unchecked")
            T[] next = (T[])new Object[ns];

            // Scans the old slots downward from the end, skipping nulls, until all s keys are
            // reinserted with the new mask.
            for (int i = s; i-- != 0; ) {
                do {
                    --nc;
                }
                while (ks[nc] == null);

                int p = hash(ks[nc].hashCode()) & nm;
                if (next[p] != null) {
                    do {
                        p = (p + 1) & nm;
                    }
                    while (next[p] != null);
                }
                next[p] = ks[nc];
            }

            mask = nm;
            this.threshold = (int)(0.75f * ns);
            this.keys = next;
        }
        return true;
    }

    /**
     * Shift the keys after a key has been removed from them.
     * @param pos the position where the key has been removed
     * @param ks the key array
     * @param m the mask relevant for the array size
     * @return always true
     */
    public boolean shiftKeys(int pos, T[] ks, int m) {
        // pos must be the slot just emptied. size drops before the following keys are moved back
        // to close the gap.
        size--;
        for (;;) {
            int next = pos + 1;
            for (;;) {
                next &= m;
                T k = ks[next];
                if (k == null) {
                    ks[pos] = null;
                    return true;
                }
                int slot = hash(k.hashCode()) & m;

                // k moves into the gap only when its home slot lies outside the cyclic range (pos,
                // next]. Otherwise a later probe for k would stop at the gap and miss it.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    ks[pos] = k;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    /**
     * Spreads the bits of a hash code.
     * @param h the value to hash
     * @return the hash code
     */
    public static int hash(int h) {
        // Multiplying by this constant and folding the high half into the low half lets keys that
        // differ only in upper bits land in different slots.
        final int phi = 0x9E3779B9; // int(2^32 * (sqrt(5) - 1) / 2)
        final int g = h * phi;
        return g ^ (g >>> 16);
    }
}
