package reactive.internal;

/**
 * Holds items in an array with one extra slot beyond the requested capacity.
 * @param <T> the element type
 */
public class LinkedArrayNode<T> {
    public int size;

    public final Object[] values;

    public Object[] currentValues;

    public LinkedArrayNode(int capacity) {
        super();
        // Allocates one slot more than requested, so capacity 4 yields a 5-slot array.
        Object[] v = new Object[capacity + 1];
        this.values = v;
        this.currentValues = v;
    }
}
