/*
 * Holds a single int constant, defaultValue, set to zero.
 */
package app.base;

public final class InitialConstants {
    public static final int defaultValue = 0;
}
