/*
 * The public constructor ignores its int and delegates to the private empty one; no state is kept.
 */
package app.base;

public final class UtilityHolder {
    public UtilityHolder(int i) {
        this();
    }

    private UtilityHolder() {
    }
}
