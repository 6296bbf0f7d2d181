/*
 * Returns the same iterator from every iterator() call, so it can be walked only once.
 */
package re;

import java.util.Iterator;

public final class d_2 implements b_2 {
    public final Iterator a;

    public d_2(Iterator iterator) {
        a = iterator;
    }

    @Override
    public Iterator iterator() {
        return a;
    }
}
