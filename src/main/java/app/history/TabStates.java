/*
 * Holds the default tab state value, which is zero.
 */
package app.history;

public final class TabStates {
    public static final int DEFAULT = 0;
}
