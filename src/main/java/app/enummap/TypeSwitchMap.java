/*
 * Builds at class load an int table with one slot per B_2 constant, setting slots 0, 1 and 2 to 1,
 * 2 and 3; any further slots stay 0.
 */
package app.enummap;

import ta.B_2;

/**
 * Switch lookup table for the constants of {@link B_2}.
 */
public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$ta$B_2;

    static {
        int[] map = new int[B_2.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) { }
        $SwitchMap$ta$B_2 = map;
    }
}
