/*
 * Holds one shared array of three fixed integer values.
 */
package app.di;

public final class ThemeAttrs {

    // attribute resource ids
    public static final int themeAttrIds[] = new int[]{
            2130903902,
            2130903907,
            2130903908
    };
}
