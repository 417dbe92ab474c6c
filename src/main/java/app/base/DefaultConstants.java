/*
 * Holds a single int constant, defaultValue, fixed at zero.
 */
package app.base;

public final class DefaultConstants {
    public static final int defaultValue = 0;
}
