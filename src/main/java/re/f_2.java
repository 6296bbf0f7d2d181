/*
 * Adapts a b_2 to Iterable by handing out its iterator, so it can be used in for-each loops.
 */
package re;

import java.util.Iterator;

public final class f_2 implements Iterable, le.a_2 {
    public final b_2 a;

    public f_2(b_2 sequence) {
        a = sequence;
    }

    @Override
    public Iterator iterator() {
        return a.iterator();
    }
}
