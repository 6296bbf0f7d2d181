/*
 * g drains a sequence into a new ArrayList in iteration order, which uses up its iterator, and
 * returns the result of passing that list to vb.d_2.p.
 */
package re;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class c_2 extends e_2 {
    public static final <T> List<T> g(b_2<? extends T> sequence) {
        ArrayList list = new ArrayList<>();
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            list.add(element);
        }
        return vb.d_2.p(list);
    }
}
