/*
 * Holds the index of the first tab, which is zero.
 */
package app.history;

public final class TabIndexes {
    public static final int FIRST = 0;
}
