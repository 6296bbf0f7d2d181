/*
 * Holds the x_2 it was built with in field a, for the vd.c_2.a_2 interface it implements.
 */
package rd;

public class y_2 implements vd.c_2.a_2 {
    public final x_2 a;

    public y_2(x_2 schema) {
        this.a = schema;
    }
}
