/*
 * Holds no state; both constructors end in the private no-argument one, and the int is ignored.
 */
package app.result;

public final class Utils2 {
    private Utils2() {
    }

    public Utils2(int i) {
        this();
    }
}
