/*
 * f wraps an iterator in a d_2 and then, unless the result already is an a_2, in a new a_2; each
 * value is first passed to z3.f_2.i.
 */
package re;

import java.util.Iterator;

public class e_2 extends he.a_2 {
    public static final <T> b_2<T> f(Iterator<? extends T> $this$asSequence) {
        z3.f_2.i($this$asSequence, "$this$asSequence");
        b_2 sequence = new d_2($this$asSequence);
        z3.f_2.i(sequence, "$this$constrainOnce");
        return !(sequence instanceof a_2) ? new a_2<>(sequence) : sequence;
    }
}
